/*
 * Static helpers that left-pad a string to a target length, strip leading zeros, and produce
 * random letters.
 */
package br.gov.drarirel.commons.text;

import org.apache.commons.lang.RandomStringUtils;

public class StringUtils {


    /**
     * @param   str    Represents the field to be handled.
     * @param   tamanho  Represents the size of the string.
     * @return Returns the str with zeros on its left.
     */
    public static String addZeros(String str, int tamanho){

        if(str == null){
            return null;
        }

        StringBuffer strb = new StringBuffer();
        // When str is already at least tamanho long, the count is zero or negative and str comes
        // back unchanged: addZeros("42", 5) gives "00042", while addZeros("123456", 5) gives
        // "123456".
        int numeroDeZeros = tamanho - str.length();

        for(int i=0 ; i < numeroDeZeros ; i++){
            strb.append("0");
        }

        strb.append(str);        
        return strb.toString();
    }

    public static String addCharater(String str, int num, char charater){

        if(str == null){
            return null;
        }

        StringBuffer strb = new StringBuffer();
        // Same padding rule as addZeros, using any character.
        int numero = num - str.length();

        for(int i=0 ; i < numero ; i++){
            strb.append(charater);
        }

        strb.append(str);        
        return strb.toString();
    }

    public static String wipeZeros(String str){
        int i = 0;

        if(str == null){
            return null;
        }

        // The scan stops before the last character, so an all-zero string keeps one zero: "0070"
        // gives "70", "000" gives "0", and an empty string stays empty.
        while(i < str.length()-1 && str.charAt(i)=='0'){
            i++;
        }

        str = str.substring(i);
        return str;
    }

    /**
     * @deprecated Use {@link RandomStringUtils#randomAlphabetic(int)}
     */
    @Deprecated
    public static String createRandomText(int sizeText){
        return RandomStringUtils.randomAlphabetic(sizeText);
    }
}
