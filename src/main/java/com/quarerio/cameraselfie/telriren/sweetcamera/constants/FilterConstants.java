/*
 * Holds int and String compile-time constants; as interface fields they are implicitly public
 * static final, so the compiler copies each value into the code that reads it, and changing one
 * here means recompiling its users. Many names share a value: firstZero to thirteenthZero are all
 * 0, firstOne to thirteenthOne are all 1, and firstValue6008, secondValue6008 and thirdValue6008
 * are all 6008, so only the value, never the name, can tell two of them apart at run time.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.constants;

public interface FilterConstants {
    int firstZero = 0;
    int firstOne = 1;
    int secondOne = 1;
    int thirdOne = 1;
    int secondZero = 0;
    int firstTwo = 2;
    int fourthOne = 1;
    int value900 = 900;
    int secondTwo = 2;
    int value901 = 901;
    int firstThree = 3;
    int value902 = 902;
    int fifthOne = 1;
    int value903 = 903;
    int firstMinusOne = -1;
    int value894 = 894;
    int thirdZero = 0;
    int value1023 = 1023;
    int sixthOne = 1;
    int value5025 = 5025;
    int thirdTwo = 2;
    int value1719 = 1719;
    int fourthZero = 0;
    int value1720 = 1720;
    int seventhOne = 1;
    int value1721 = 1721;
    int secondMinusOne = -1;
    int value7001 = 7001;
    int firstMinusTwo = -2;
    int value1715 = 1715;
    int firstMinusThree = -3;
    int value1716 = 1716;
    int fifthZero = 0;
    int eighthOne = 1;
    int ninthOne = 1;
    int sixthZero = 0;
    int firstMinusHundred = -100;
    int hundred = 100;
    int secondMinusHundred = -100;
    int seventhZero = 0;
    int tenthOne = 1;
    int eleventhOne = 1;
    int fourthTwo = 2;
    int fifthTwo = 2;
    int eighthZero = 0;
    int secondThree = 3;
    int twelfthOne = 1;
    int sixthTwo = 2;
    int ninthZero = 0;
    int firstValue6008 = 6008;
    int thirdMinusOne = -1;
    int value5015 = 5015;
    int secondMinusTwo = -2;
    int thirdMinusHundred = -100;
    int minusFive = -5;
    int minusTwoHundred = -200;
    int minusSix = -6;
    int value5001 = 5001;
    int minusSeven = -7;
    int secondValue6008 = 6008;
    int value538 = 538;
    int value31 = 31;
    int value5002 = 5002;
    int seventhTwo = 2;
    int value5016 = 5016;
    int tenthZero = 0;
    int value5017 = 5017;
    int minus109 = -109;
    int value5023 = 5023;
    int value5024 = 5024;
    int thirdValue6008 = 6008;
    int eleventhZero = 0;
    int secondMinusThree = -3;
    int minus17111 = -17111;
    int minusTen = -10;
    int twelfthZero = 0;
    int thirteenthZero = 0;
    int value38 = 38;
    int value1191 = 1191;
    int value6002 = 6002;
    int value1158 = 1158;
    int value6009 = 6009;
    int value101 = 101;
    int value10000 = 10000;
    int value5100 = 5100;
    int thirteenthOne = 1;
    /**
     * Both names include the .plist extension, so code that opens them uses these strings whole
     * rather than adding an extension.
     */
    String drawArrayFile = "drawArray.plist";
    String filterConfigFile = "filterConfig.plist";
    String cameraFilterName = "CameraFilter";
    String blushName = "Blush";
    String presetName = "Preset";
    String countryName = "Country";
    String filmLeakName = "Film leak";
    /**
     * filterPath has no trailing slash while filterInternalPath does, so joining filterPath with a
     * file name needs a separator added and filterInternalPath needs none.
     */
    String filterPath = "filter";
    String filterInternalPath = "filter_internal/";
}
