/*
 * String helpers that split a file extension off a path, counting only a final dot with no '/' or
 * '\' after it; without such a dot, getFileExtension returns "".
 */
package com.ixdero.game;

/** Path and filename string helpers. */
abstract class FileNames {
    /**
     * For example, "a/b.txt" becomes "a/b", while "dir.v/file" is returned unchanged.
     */
    public static String stripExtension(String path){
        int i=path.lastIndexOf(".");
        if(i!=-1){
            i++;
            if(path.indexOf("/",i)==-1&&path.indexOf("\\",i)==-1){
                path=StringUtil.substringRange(path,0,i-1);
            }
        }
        return path;
    }

    /** Returns extension without a leading '.'. */
    public static String getFileExtension(String path){
        int i=path.lastIndexOf(".");
        if(i!=-1){
            i++;
            if(path.indexOf("/",i)==-1&&path.indexOf("\\",i)==-1){
                return StringUtil.substringFrom(path,i);
            }
        }
        return "";
    }
}
