package com.renvozo.mtlab.jaegertrace;

public final class R {

    private R() {

    }

    public static final class string {
        public static final int app_name = 2131689652;

        private string() {

        }
    }
}
