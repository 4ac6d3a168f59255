/* Stand-in for AdMob's AdRequest, an ad service: asks for nothing. */
package com.google.ads;

public class AdRequest {
}
