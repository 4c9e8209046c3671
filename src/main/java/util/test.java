/*
 * Holds an empty main entry point; running it does nothing.
 */
package util;

public class test {
    public static void main(String[] args){
    }
}
