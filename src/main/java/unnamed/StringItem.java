package unnamed;

import com.telmeno.core.base.common.b;

public class StringItem extends b {
    public final static int TYPE_DEFAULT = 0;
    
    public StringItem() {
        super();
    }
    
    public StringItem(int viewType) {
        super(viewType);
    }
    
    public StringItem(int viewType, String _data) {
        super(viewType, _data);
    }
}
