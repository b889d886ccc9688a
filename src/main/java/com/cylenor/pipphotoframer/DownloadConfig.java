/*
 * Holds one download address as a public string, built once at class load by turning a character
 * array into a String.
 */
package com.cylenor.pipphotoframer;

public class DownloadConfig {


    static final char[] urlChars = { 'h', 't', 't', 'p', ':', '/', '/', 'c', 'd', 'n', '.', 'a', 's', 's', 'e', 't', 's', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e', '/', 'd', 'o', 'w', 'n', '/', 'd', 'r', 'a', 'w', 'a', 'b', 'l', 'e', '.', 'z', 'i', 'p' };

    public static final String url = new String(urlChars);

}
