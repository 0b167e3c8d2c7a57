/*
 * Converts an int array of byte values to Base64 text, turning each three input values into four
 * output characters, with optional '=' padding and optional newline wrapping. encodeBase64Text
 * sends a string's converted codes through the same routine.
 */
package com.ixdero.game;

/** Base64 encoder with optional padding and line wrapping. */
abstract class Base64Encoder {
    /**
     * Entries are treated as bytes 0..255, so each 6-bit group c0 to c3 indexes one of the 64
     * alphabet letters, and index 64 is the '=' sign. Empty input returns early because the
     * do-while reads bytes[0] before it tests the length.
     */
    public static String encodeBase64(int[] bytes,boolean pad,boolean wrapLines,int lineLength){
        if(StringUtil.lengthOf(bytes)==0){
            return "";
        }
        // Capacity is 4/3 of the input plus 10; e.g. 30 entries give 50 bytes. Wrapping doubles it,
        // since a line of at least one character adds at most one newline.
        DataBuffer buf=new DataBuffer().allocate((int)((StringUtil.lengthOf(bytes)*4.0f)/3.0f+10.0f)*(wrapLines&&lineLength>0?2:1),false);
        int outIndex=0;
        int lineCount=0;
        int inIndex=0;
        do{
            int b0=bytes[inIndex];
            int b1=inIndex+1<StringUtil.lengthOf(bytes)?bytes[inIndex+1]:0;
            int b2=inIndex+2<StringUtil.lengthOf(bytes)?bytes[inIndex+2]:0;
            int c0=b0>>2;
            int c1=((b0&3)<<4)|(b1>>4);
            int c2=((b1&15)<<2)|(b2>>6);
            int c3=b2&63;
            // A missing second or third input sets c2 or c3 to 64. For example, the single value
            // 77 gives c0=19 'T' and c1=16 'Q', which produces "TQ==" with pad or "TQ" without it.
            if(inIndex+1>=StringUtil.lengthOf(bytes)){
                c2=64;
            }
            if(inIndex+2>=StringUtil.lengthOf(bytes)){
                c3=64;
            }
            // A newline goes in front of a character once lineLength characters have been written
            // since the last break. The lineCount>1 test only skips the very start, so output
            // never begins or ends with a newline.
            if(wrapLines&&lineLength>0&&lineCount%lineLength==0&&lineCount>1){
                buf.pokeByte(outIndex,10);
                outIndex++;
            }
            buf.pokeByte(outIndex,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".charAt(c0));
            outIndex++;
            lineCount++;
            if(wrapLines&&lineLength>0&&lineCount%lineLength==0){
                buf.pokeByte(outIndex,10);
                outIndex++;
            }
            buf.pokeByte(outIndex,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".charAt(c1));
            outIndex++;
            lineCount++;
            if(c2<64||pad){
                if(wrapLines&&lineLength>0&&lineCount%lineLength==0){
                    buf.pokeByte(outIndex,10);
                    outIndex++;
                }
                buf.pokeByte(outIndex,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".charAt(c2));
                outIndex++;
                lineCount++;
            }
            if(c3<64||pad){
                if(wrapLines&&lineLength>0&&lineCount%lineLength==0){
                    buf.pokeByte(outIndex,10);
                    outIndex++;
                }
                buf.pokeByte(outIndex,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".charAt(c3));
                outIndex++;
                lineCount++;
            }
            inIndex+=3;
        }while(inIndex<StringUtil.lengthOf(bytes));
        // Every written byte is ASCII, so reading outIndex bytes as UTF-8 yields exactly outIndex
        // characters.
        return buf.readString(0,outIndex,"utf8");
    }

    public static String encodeBase64Text(String s,boolean pad,boolean wrapLines,int lineLength){
        return encodeBase64(StringUtil.toCharCodes(s),pad,wrapLines,lineLength);
    }

}
