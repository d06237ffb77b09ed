package com.welrenex;

public class XorCodec {

    public static String xorTransformToString(String input, String key){
        // getBytes uses the platform default charset.
        return toBase64String(XorCodec.xorTransform(input.getBytes(), key.getBytes()));
    }

    // XOR each byte with the key, repeating the key as needed
    public static byte[] xorTransform(byte [] input, byte[] key){
        byte[] output = new byte[input.length];

        for(int i=0; i<input.length; i++){
            output[i] = (byte)(input[i] ^ key[i % key.length]);
        }

        return output;
    }

    public static String toBase64String(byte[] a) {
        // Whitespace, including line breaks, is stripped from the encoded text.
        return new String(Base642.encode(a)).replaceAll("\\s", "");
    }
}
