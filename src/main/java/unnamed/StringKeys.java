/*
 * Groups eight string constants, each produced by decoding a byte pair when the interface is first
 * initialized. As interface fields they are implicitly public, static and final, and other classes
 * read them as StringKeys.keyA and so on.
 */
package unnamed;

/**
 * String常量
 */
public interface StringKeys {

    String keyA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    String keyB = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    String keyC = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    String keyD = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    String keyE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    String keyF = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    String keyG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    String keyH = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

}
