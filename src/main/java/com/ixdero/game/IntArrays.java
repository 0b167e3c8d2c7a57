/*
 * Allocates zero-filled int arrays and rectangular int matrices.
 */
package com.ixdero.game;

/** Int array allocation helpers. */
abstract class IntArrays {
    public static int[] newIntArray(int size){
        return new int[size];
    }

    /**
     * Each of the rows is its own array of cols entries.
     */
    public static int[][] newIntMatrix(int rows,int cols){
        int[][] matrix = new int[rows][];
        for(int i=0; i<rows; i++){
            matrix[i] = newIntArray(cols);
        }
        return matrix;
    }
}
