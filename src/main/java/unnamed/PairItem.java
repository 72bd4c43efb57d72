package unnamed;

import com.telmeno.core.base.common.b;

public class PairItem extends b<StringPair> {
    public final static int TYPE_PAIR = 0;
    
    public PairItem(){
        super();
    }
    
    public PairItem(int viewType){
        super(viewType);
    }
    
    public PairItem(int viewType, StringPair _data) {
        super(viewType, _data);
    }
}
