/*
 * Holds two storage paths, both computed once when the interface is initialized.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public interface StoragePaths {
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    String picturesDirectory = Environment.DIRECTORY_PICTURES + File.separator + AppConfig.FOLDER_NAME;
}
