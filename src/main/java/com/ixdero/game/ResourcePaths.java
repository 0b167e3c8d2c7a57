package com.ixdero.game;

/** Resolves Cerberus data paths. */
abstract class ResourcePaths {
    public static String resolveResourcePath(String src){
        int colonIndex=src.indexOf(":/",0);
        if(colonIndex!=-1&&src.indexOf("/",0)==++colonIndex){
            return src;
        }
        return !src.startsWith("./")&&!src.startsWith("/") ? "cerberus://data/"+src : src;
    }
}
