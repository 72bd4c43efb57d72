/*
 * Plain holder for a title and a list of episodes. Getters return whatever reference the matching
 * setter last stored, or null until then.
 */
package unnamed;

import com.syvetor.drama.datacenter.DramaRecord.Episode;
import java.util.ArrayList;

public class ChapterGroup {
    private String title;

    private ArrayList<Episode> episodes;

    public String getTitle() {
        return title;
    }

    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEpisodes(ArrayList<Episode> episodes) {
        this.episodes = episodes;
    }
}
