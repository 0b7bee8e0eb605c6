package com.elrovio.camera.montage.bean;

/**
 * A montage material's personal data (its PersonalInfo.json): the gender, each part's type, place
 * and size, the skin level, the cloth and hat colours and the optional foreground, freckles and
 * moles.
 */
public class MontagePersonalDataBean implements Cloneable {
    private boolean gender;
    private boolean hasFg;
    private boolean hasFreckle;
    private boolean hasMole;
    private Part face = new Part();
    private Part eye = new Part();
    private Part eyebrow = new Part();
    private Part mouth = new Part();
    private Part nose = new Part();
    private Part mustache = new Part();
    private Part mustache2 = new Part();
    private Part glasses = new Part();
    private Part shy = new Part();
    private Part skinlevel = new Part();
    private ClothColor clothcolor = new ClothColor();
    private HatColor hatcolor = new HatColor();

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public boolean isHasFg() {
        return hasFg;
    }

    public void setHasFg(boolean hasFg) {
        this.hasFg = hasFg;
    }

    public boolean isHasFreckle() {
        return hasFreckle;
    }

    public void setHasFreckle(boolean hasFreckle) {
        this.hasFreckle = hasFreckle;
    }

    public boolean isHasMole() {
        return hasMole;
    }

    public void setHasMole(boolean hasMole) {
        this.hasMole = hasMole;
    }

    public Part getFace() {
        return face;
    }

    public Part getEye() {
        return eye;
    }

    public Part getEyebrow() {
        return eyebrow;
    }

    public Part getMouth() {
        return mouth;
    }

    public Part getNose() {
        return nose;
    }

    public Part getMustache() {
        return mustache;
    }

    public Part getMustache2() {
        return mustache2;
    }

    public Part getGlasses() {
        return glasses;
    }

    public Part getShy() {
        return shy;
    }

    public Part getSkinlevel() {
        return skinlevel;
    }

    public ClothColor getClothcolor() {
        return clothcolor;
    }

    public HatColor getHatcolor() {
        return hatcolor;
    }

    /** A deep copy: the parts and colours are copied too. */
    @Override
    public Object clone() {
        try {
            MontagePersonalDataBean copy = (MontagePersonalDataBean) super.clone();
            copy.face = face == null ? null : face.clone();
            copy.eye = eye == null ? null : eye.clone();
            copy.eyebrow = eyebrow == null ? null : eyebrow.clone();
            copy.mouth = mouth == null ? null : mouth.clone();
            copy.nose = nose == null ? null : nose.clone();
            copy.mustache = mustache == null ? null : mustache.clone();
            copy.mustache2 = mustache2 == null ? null : mustache2.clone();
            copy.glasses = glasses == null ? null : glasses.clone();
            copy.shy = shy == null ? null : shy.clone();
            copy.skinlevel = skinlevel == null ? null : skinlevel.clone();
            copy.clothcolor = clothcolor == null ? null : clothcolor.clone();
            copy.hatcolor = hatcolor == null ? null : hatcolor.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static class Part implements Cloneable {
        private int type;
        private double movex;
        private double movey;
        private double scalex;
        private double scaley;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getMovex() {
            return movex;
        }

        public void setMovex(double movex) {
            this.movex = movex;
        }

        public double getMovey() {
            return movey;
        }

        public void setMovey(double movey) {
            this.movey = movey;
        }

        public double getScalex() {
            return scalex;
        }

        public void setScalex(double scalex) {
            this.scalex = scalex;
        }

        public double getScaley() {
            return scaley;
        }

        public void setScaley(double scaley) {
            this.scaley = scaley;
        }

        @Override
        public Part clone() {
            try {
                return (Part) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static class ClothColor implements Cloneable {
        private int cloth_r;
        private int cloth_g;
        private int cloth_b;
        private int cloth_r2;
        private int cloth_g2;
        private int cloth_b2;

        public int getCloth_r() {
            return cloth_r;
        }

        public void setCloth_r(int cloth_r) {
            this.cloth_r = cloth_r;
        }

        public int getCloth_g() {
            return cloth_g;
        }

        public void setCloth_g(int cloth_g) {
            this.cloth_g = cloth_g;
        }

        public int getCloth_b() {
            return cloth_b;
        }

        public void setCloth_b(int cloth_b) {
            this.cloth_b = cloth_b;
        }

        public int getCloth_r2() {
            return cloth_r2;
        }

        public void setCloth_r2(int cloth_r2) {
            this.cloth_r2 = cloth_r2;
        }

        public int getCloth_g2() {
            return cloth_g2;
        }

        public void setCloth_g2(int cloth_g2) {
            this.cloth_g2 = cloth_g2;
        }

        public int getCloth_b2() {
            return cloth_b2;
        }

        public void setCloth_b2(int cloth_b2) {
            this.cloth_b2 = cloth_b2;
        }

        @Override
        public ClothColor clone() {
            try {
                return (ClothColor) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static class HatColor implements Cloneable {
        private int hat_r;
        private int hat_g;
        private int hat_b;

        public int getHat_r() {
            return hat_r;
        }

        public void setHat_r(int hat_r) {
            this.hat_r = hat_r;
        }

        public int getHat_g() {
            return hat_g;
        }

        public void setHat_g(int hat_g) {
            this.hat_g = hat_g;
        }

        public int getHat_b() {
            return hat_b;
        }

        public void setHat_b(int hat_b) {
            this.hat_b = hat_b;
        }

        @Override
        public HatColor clone() {
            try {
                return (HatColor) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
