package com.elrovio.util;

/**
 * The request header/sign helpers under another name; all of them are {@link MeituRequestHelper}'s.
 */
public class RequestHelper extends MeituRequestHelper {
}
