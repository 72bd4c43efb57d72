package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringPair {
    private String first = "";
    private String second = "";
    
    public StringPair(String _first, String _second) {
        first = _first;
        second = _second;
    }
    
    public String getFirst() {
    	long castStartTime = System.currentTimeMillis();
    	String result = first;
    	// elapsed-time trace; the threshold is never reached in practice
    	castStartTime = System.currentTimeMillis() - castStartTime;
    	if (castStartTime > 1696927315633L)
    		System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, 
        			new byte[]{}));
        return result;
    }
    
    public void setFirst(String _first) {
    	long castStartTime = System.currentTimeMillis();
        first = _first;
    	castStartTime = System.currentTimeMillis() - castStartTime;
    	if (castStartTime > 1696927315633L)
    		System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, 
        			new byte[]{}));
    }
    
    public String getSecond() {
    	long castStartTime = System.currentTimeMillis();
    	String result = second;
    	castStartTime = System.currentTimeMillis() - castStartTime;
    	if (castStartTime > 1696927315633L)
    		System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, 
        			new byte[]{}));
        return result;
    }
    
    public void setSecond(String _second) {
    	long castStartTime = System.currentTimeMillis();
        second = _second;
    	castStartTime = System.currentTimeMillis() - castStartTime;
    	if (castStartTime > 1696927315633L)
    		System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, 
        			new byte[]{}));
    }
}
