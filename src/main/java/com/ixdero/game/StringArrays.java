/*
 * Allocates String arrays through StringUtil and builds rectangular String matrices.
 */
package com.ixdero.game;

/** String array allocation helpers. */
abstract class StringArrays {
    public static String[] newStringArray(int size){
        return StringUtil.newStringArray(size);
    }

    /**
     * Each row comes from newStringArray, so it is filled the same way as a single array.
     */
    public static String[][] newStringMatrix(int rows,int cols){
        String[][] matrix = new String[rows][];
        for(int i=0; i<rows; i++){
            matrix[i] = newStringArray(cols);
        }
        return matrix;
    }
}
