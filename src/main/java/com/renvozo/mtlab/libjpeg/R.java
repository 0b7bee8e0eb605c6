package com.renvozo.mtlab.libjpeg;

public final class R {

    private R() {

    }

    public static final class string {
        public static final int app_name = 2131689652;

        private string() {

        }
    }
}
