// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTSegmentModule;

/** The masks of one run; a mask that was not asked for stays null. */
public class MTSegmentResult implements Cloneable {
    public MTSegment halfBodySegment;
    public MTSegment wholeBodySegment;
    public MTSegment cwSegment;
    public MTSegment hairSegment;
    public MTSegment faceContourBackgroudSegment;
    public MTSegment faceContourSkinSegment;
    public MTSegment facialBeardSegment;
    public MTSegment facialBrowSegment;
    public MTSegment skySegment;
    public MTSegment skinSegment;
    public MTSegment headSegment;
    public MTSegment facialBackgroundSegment;
    public MTSegment facialEyeSegment;
    public MTSegment facialLipSegment;
    public MTSegment facialNoseSegment;
    public MTSegment facialGlassesSegment;
    public MTSegment facialTeethSegment;
    public MTSegment facialPupillaSegment;
    public MTSegment facialFaceSkinSegment;
    public MTBrowSegment[] browSegments;

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTSegmentResult copy = (MTSegmentResult) super.clone();
        if (halfBodySegment != null) copy.halfBodySegment = (MTSegment) halfBodySegment.clone();
        if (wholeBodySegment != null) copy.wholeBodySegment = (MTSegment) wholeBodySegment.clone();
        if (cwSegment != null) copy.cwSegment = (MTSegment) cwSegment.clone();
        if (hairSegment != null) copy.hairSegment = (MTSegment) hairSegment.clone();
        if (faceContourBackgroudSegment != null) copy.faceContourBackgroudSegment = (MTSegment) faceContourBackgroudSegment.clone();
        if (faceContourSkinSegment != null) copy.faceContourSkinSegment = (MTSegment) faceContourSkinSegment.clone();
        if (facialBeardSegment != null) copy.facialBeardSegment = (MTSegment) facialBeardSegment.clone();
        if (facialBrowSegment != null) copy.facialBrowSegment = (MTSegment) facialBrowSegment.clone();
        if (skySegment != null) copy.skySegment = (MTSegment) skySegment.clone();
        if (skinSegment != null) copy.skinSegment = (MTSegment) skinSegment.clone();
        if (headSegment != null) copy.headSegment = (MTSegment) headSegment.clone();
        if (facialBackgroundSegment != null) copy.facialBackgroundSegment = (MTSegment) facialBackgroundSegment.clone();
        if (facialEyeSegment != null) copy.facialEyeSegment = (MTSegment) facialEyeSegment.clone();
        if (facialLipSegment != null) copy.facialLipSegment = (MTSegment) facialLipSegment.clone();
        if (facialNoseSegment != null) copy.facialNoseSegment = (MTSegment) facialNoseSegment.clone();
        if (facialGlassesSegment != null) copy.facialGlassesSegment = (MTSegment) facialGlassesSegment.clone();
        if (facialTeethSegment != null) copy.facialTeethSegment = (MTSegment) facialTeethSegment.clone();
        if (facialPupillaSegment != null) copy.facialPupillaSegment = (MTSegment) facialPupillaSegment.clone();
        if (facialFaceSkinSegment != null) copy.facialFaceSkinSegment = (MTSegment) facialFaceSkinSegment.clone();
        return copy;
    }
}
