// Stand-in for the ads library's AdRequest (not served here); no ad service is reached.
package com.google.android.gms.ads;

/** An ad request carries nothing: the stand-in serves no ads. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
