/*
 * Maps each BoardingEnum ordinal to a small case number for switching: BodyShape 1, EliminationPen
 * 2, FantasySky 3, Subscribe 4. Any other constant keeps the default 0 and matches none of these
 * cases.
 */
package com.telsatec.fotosweet.sweetselfieplus.filter;

public final class BoardingEnumSwitchMap {
    public static final int[] $SwitchMap$com$telsatec$fotosweet$sweetselfieplus$filter$BoardingEnum = new int[BoardingEnum.values().length];

    static {
        $SwitchMap$com$telsatec$fotosweet$sweetselfieplus$filter$BoardingEnum[BoardingEnum.BodyShape.ordinal()] = 1;
        $SwitchMap$com$telsatec$fotosweet$sweetselfieplus$filter$BoardingEnum[BoardingEnum.EliminationPen.ordinal()] = 2;
        $SwitchMap$com$telsatec$fotosweet$sweetselfieplus$filter$BoardingEnum[BoardingEnum.FantasySky.ordinal()] = 3;
        $SwitchMap$com$telsatec$fotosweet$sweetselfieplus$filter$BoardingEnum[BoardingEnum.Subscribe.ordinal()] = 4;
    }
}
