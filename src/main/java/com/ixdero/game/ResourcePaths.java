package com.ixdero.game;

import java.io.IOException;
import java.io.InputStream;

/** Resolves Cerberus data paths. */
abstract class ResourcePaths {
    public static String resolveResourcePath(String src){
        int colonIndex=src.indexOf(":/",0);
        if(colonIndex!=-1&&src.indexOf("/",0)==++colonIndex){
            return src;
        }
        return !src.startsWith("./")&&!src.startsWith("/") ? "cerberus://data/"+src : src;
    }

    /** The app asset name behind a data path, e.g. "cerberus://data/font.txt" is asset font.txt. */
    public static String assetName(String src){
        String path=resolveResourcePath(src);
        if(path.startsWith("cerberus://data/")){
            path=path.substring(16);
        }
        return path;
    }

    /** Opens the app asset behind a data path. */
    public static InputStream openAsset(String src) throws IOException {
        return ActivityHolder.getInstance().getActivity().getAssets().open(assetName(src));
    }
}
