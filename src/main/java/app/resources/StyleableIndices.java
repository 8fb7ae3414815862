/*
 * Holds fixed int data only: scalar constants named as indices, and int arrays of mostly large
 * values. No method reads or computes anything, and no field depends on another. The scalar
 * constants are compile-time constants that javac copies into each caller, so a new value takes
 * effect in a caller only after that caller is recompiled. The arrays are built once when the
 * class initializes and are shared by reference with every reader.
 */
package app.resources;

public final class StyleableIndices {
    /**
     * The upper-case letters A through X carry consecutive values 10 to 33, one per letter; indexZ
     * breaks that run with 0.
     */
    public static final int indexA = 10;

    /**
     * The 0-suffixed series counts from 0 at A0 to 12 at M0, then restarts at 0 for O0, Q0, T0 and
     * X0, so several names share one value.
     */
    public static final int indexA0 = 0;

    /**
     * The 1-suffixed series runs from 6 at A1 to 24 at S1, then restarts at 0 with U1 and ends at
     * 5 with Z1.
     */
    public static final int indexA1 = 6;

    /**
     * The 2-suffixed series covers 19 to 27 for A2 through I2, after which K2, L2 and M2 restart
     * at 0, 1 and 2.
     */
    public static final int indexA2 = 19;

    public static final int indexB = 11;

    public static final int indexB0 = 1;

    public static final int indexB1 = 7;

    public static final int indexB2 = 20;

    public static final int indexC = 12;

    public static final int indexC0 = 2;

    public static final int indexC1 = 8;

    public static final int indexC2 = 21;

    public static final int indexD = 13;

    public static final int indexD0 = 3;

    public static final int indexD1 = 9;

    public static final int indexD2 = 22;

    public static final int indexE = 14;

    public static final int indexE0 = 4;

    public static final int indexE1 = 10;

    public static final int indexE2 = 23;

    public static final int indexF = 15;

    public static final int indexF0 = 5;

    public static final int indexF1 = 11;

    public static final int indexF2 = 24;

    public static final int indexG = 16;

    public static final int indexG0 = 6;

    public static final int indexG1 = 12;

    public static final int indexG2 = 25;

    public static final int indexH = 17;

    public static final int indexH0 = 7;

    public static final int indexH1 = 13;

    public static final int indexH2 = 26;

    public static final int indexI = 18;

    public static final int indexI0 = 8;

    public static final int indexI1 = 14;

    public static final int indexI2 = 27;

    public static final int indexJ = 19;

    public static final int indexJ0 = 9;

    public static final int indexJ1 = 15;

    public static final int indexK = 20;

    public static final int indexK0 = 10;

    public static final int indexK1 = 16;

    /**
     * Because the count restarts here, indexK2 equals indexA0, indexO0 and indexZ, so code that
     * only sees the value 0 cannot tell which name produced it.
     */
    public static final int indexK2 = 0;

    public static final int indexL = 21;

    public static final int indexL0 = 11;

    public static final int indexL1 = 17;

    public static final int indexL2 = 1;

    public static final int indexM = 22;

    public static final int indexM0 = 12;

    public static final int indexM1 = 18;

    public static final int indexM2 = 2;

    public static final int indexN = 23;

    public static final int indexN1 = 19;

    public static final int indexO = 24;

    public static final int indexO0 = 0;

    public static final int indexO1 = 20;

    public static final int indexP = 25;

    public static final int indexP1 = 21;

    public static final int indexQ = 26;

    public static final int indexQ0 = 0;

    public static final int indexQ1 = 22;

    public static final int indexR = 27;

    public static final int indexR0 = 1;

    public static final int indexR1 = 23;

    public static final int indexS = 28;

    public static final int indexS1 = 24;

    public static final int indexT = 29;

    public static final int indexT0 = 0;

    public static final int indexU = 30;

    public static final int indexU0 = 1;

    public static final int indexU1 = 0;

    public static final int indexV = 31;

    public static final int indexV0 = 2;

    public static final int indexV1 = 1;

    public static final int indexW = 32;

    public static final int indexW1 = 2;

    /**
     * At 33 this is the largest scalar value in the class; used as a position it fits only an
     * array of at least 34 entries, which among the arrays here is only lowerAttrSetP.
     */
    public static final int indexX = 33;

    public static final int indexX0 = 0;

    public static final int indexX1 = 3;

    public static final int indexY0 = 1;

    public static final int indexY1 = 4;

    public static final int indexZ = 0;

    public static final int indexZ0 = 2;

    public static final int indexZ1 = 5;

    /**
     * The lower-case block has its own numbering: its 0-suffixed values run 1 to 5 for A0 to E0,
     * then 0 to 15 for G0 to V0, then 0 and 1 for X0 and Y0.
     */
    public static final int lowerIndexA0 = 1;

    /**
     * Lower-case 1-suffixed values run 3 to 15 for A1 to M1, then restart at 0 for O1, Q1 and U1,
     * reaching 5 at Z1.
     */
    public static final int lowerIndexA1 = 3;

    /**
     * Lower-case 2-suffixed values have gaps: A2 to E2 give 6 to 10, F2 jumps to 12 and G2 to 14;
     * from I2 the count restarts at 0, steps from 9 at R2 to 11 at S2, and ends at 18 with Z2.
     */
    public static final int lowerIndexA2 = 6;

    public static final int lowerIndexB = 0;

    public static final int lowerIndexB0 = 2;

    public static final int lowerIndexB1 = 4;

    public static final int lowerIndexB2 = 7;

    public static final int lowerIndexC = 1;

    public static final int lowerIndexC0 = 3;

    public static final int lowerIndexC1 = 5;

    public static final int lowerIndexC2 = 8;

    public static final int lowerIndexD = 2;

    public static final int lowerIndexD0 = 4;

    public static final int lowerIndexD1 = 6;

    public static final int lowerIndexD2 = 9;

    public static final int lowerIndexE = 3;

    public static final int lowerIndexE0 = 5;

    public static final int lowerIndexE1 = 7;

    public static final int lowerIndexE2 = 10;

    public static final int lowerIndexF = 4;

    public static final int lowerIndexF1 = 8;

    public static final int lowerIndexF2 = 12;

    public static final int lowerIndexG = 5;

    public static final int lowerIndexG0 = 0;

    public static final int lowerIndexG1 = 9;

    public static final int lowerIndexG2 = 14;

    public static final int lowerIndexH0 = 1;

    public static final int lowerIndexH1 = 10;

    public static final int lowerIndexI = 0;

    public static final int lowerIndexI0 = 2;

    public static final int lowerIndexI1 = 11;

    public static final int lowerIndexI2 = 0;

    public static final int lowerIndexJ = 1;

    public static final int lowerIndexJ0 = 3;

    public static final int lowerIndexJ1 = 12;

    public static final int lowerIndexJ2 = 1;

    public static final int lowerIndexK0 = 4;

    public static final int lowerIndexK1 = 13;

    public static final int lowerIndexK2 = 2;

    public static final int lowerIndexL = 0;

    public static final int lowerIndexL0 = 5;

    public static final int lowerIndexL1 = 14;

    public static final int lowerIndexL2 = 3;

    public static final int lowerIndexM = 1;

    public static final int lowerIndexM0 = 6;

    public static final int lowerIndexM1 = 15;

    public static final int lowerIndexM2 = 4;

    public static final int lowerIndexN = 2;

    public static final int lowerIndexN0 = 7;

    public static final int lowerIndexN2 = 5;

    public static final int lowerIndexO = 3;

    public static final int lowerIndexO0 = 8;

    public static final int lowerIndexO1 = 0;

    public static final int lowerIndexO2 = 6;

    public static final int lowerIndexP0 = 9;

    public static final int lowerIndexP2 = 7;

    public static final int lowerIndexQ = 0;

    public static final int lowerIndexQ0 = 10;

    public static final int lowerIndexQ1 = 0;

    public static final int lowerIndexQ2 = 8;

    public static final int lowerIndexR = 1;

    public static final int lowerIndexR0 = 11;

    public static final int lowerIndexR1 = 1;

    public static final int lowerIndexR2 = 9;

    public static final int lowerIndexS = 2;

    public static final int lowerIndexS0 = 12;

    public static final int lowerIndexS1 = 2;

    public static final int lowerIndexS2 = 11;

    public static final int lowerIndexT = 3;

    public static final int lowerIndexT0 = 13;

    public static final int lowerIndexT2 = 12;

    public static final int lowerIndexU = 4;

    public static final int lowerIndexU0 = 14;

    public static final int lowerIndexU1 = 0;

    public static final int lowerIndexU2 = 13;

    public static final int lowerIndexV = 5;

    public static final int lowerIndexV0 = 15;

    public static final int lowerIndexV1 = 1;

    public static final int lowerIndexV2 = 14;

    public static final int lowerIndexW = 6;

    public static final int lowerIndexW1 = 2;

    public static final int lowerIndexW2 = 15;

    public static final int lowerIndexX = 7;

    public static final int lowerIndexX0 = 0;

    public static final int lowerIndexX1 = 3;

    public static final int lowerIndexX2 = 16;

    public static final int lowerIndexY = 8;

    public static final int lowerIndexY0 = 1;

    public static final int lowerIndexY1 = 4;

    public static final int lowerIndexY2 = 17;

    public static final int lowerIndexZ = 9;

    public static final int lowerIndexZ1 = 5;

    public static final int lowerIndexZ2 = 18;

    /**
     * Every array below lists its entries in ascending numeric order. This one has 6 entries, so
     * the valid positions are 0 to 5 and reading position 6 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] lowerAttrSetA = new int[]{16842964, 16843919, 16844096, 2130968827, 2130968836,
            2130969022};

    /**
     * The final modifier fixes only the field, not the elements; each field holds one shared
     * instance, so a write to any element is seen by every reader.
     */
    public static final int[] lowerAttrSetH = new int[]{2130969018, 2130969019};

    public static final int[] lowerAttrSetK = new int[]{2130968650, 2130968651, 2130968653, 2130968654};

    /**
     * This is the longest array here: 34 entries at positions 0 to 33, with five small values
     * followed by 29 large ones.
     */
    public static final int[] lowerAttrSetP = new int[]{16842804, 16842923, 16843039, 16843087, 16843237,
            2130968704, 2130968705, 2130968706, 2130968708, 2130968710, 2130968711, 2130968713, 2130968714,
            2130968715, 2130968716, 2130968717, 2130968718, 2130968723, 2130968724, 2130968725, 2130968728,
            2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968888, 2130968902,
            2130968906, 2130969179, 2130969216, 2130969316, 2130969319};

    public static final int[] attrSetY = new int[]{2130968703, 2130968719, 2130968720, 2130968721, 2130969226,
            2130969227};

    /**
     * This array has 16 entries at positions 0 to 15, and all of them are large values.
     */
    public static final int[] lowerAttrSetF0 = new int[]{2130968739, 2130968740, 2130968773, 2130968838,
            2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130969195, 2130969197,
            2130969248, 2130969332, 2130969333, 2130969343};

    public static final int[] lowerAttrSetW0 = new int[]{2130968951, 2130968952};

    /**
     * This array has 13 entries and shares values with other arrays: 2130968827 also appears in
     * lowerAttrSetA and lowerAttrSetP1, and 2130969179 also appears in lowerAttrSetP and
     * attrSetW0.
     */
    public static final int[] lowerAttrSetZ0 = new int[]{2130968643, 2130968644, 2130968655, 2130968827,
            2130968849, 2130968850, 2130968888, 2130968898, 2130969050, 2130969154, 2130969179, 2130969216,
            2130969367};

    /**
     * Single-entry arrays such as this one and lowerAttrSetN1 allow only position 0.
     */
    public static final int[] attrSetN0 = new int[]{2130968649};

    public static final int[] attrSetP0 = new int[]{2130968929, 2130969024};

    public static final int[] attrSetS0 = new int[]{16843017, 16843264, 2130968877};

    /**
     * This array has 16 entries: four small values, then twelve large ones, still in ascending
     * order.
     */
    public static final int[] attrSetW0 = new int[]{16843191, 16843192, 16843193, 16843194, 2130968643,
            2130968644, 2130968778, 2130968899, 2130968903, 2130968904, 2130968905, 2130968907, 2130968909,
            2130969179, 2130969249, 2130969250};

    public static final int[] lowerAttrSetN1 = new int[]{2130968652};

    public static final int[] lowerAttrSetP1 = new int[]{16843039, 2130968827, 2130969048};

    /**
     * This array has 25 entries at positions 0 to 24; its values ascend with gaps, for example
     * 2130969274 is followed by 2130969276.
     */
    public static final int[] lowerAttrSetT1 = new int[]{2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969287, 2130969288, 2130969289};

    /**
     * This array has 16 entries; its value 16842906, at position 4, is also the first entry of
     * lowerAttrSetH2.
     */
    public static final int[] attrSetT1 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968867, 2130968875, 2130969292,
            2130969318};

    /**
     * This array has 28 entries at positions 0 to 27: two small values, then 26 large ones.
     */
    public static final int[] lowerAttrSetH2 = new int[]{16842906, 16843088, 2130968662, 2130968663, 2130968664,
            2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968779, 2130968780,
            2130968781, 2130968782, 2130968832, 2130968833, 2130968885, 2130968886, 2130968887, 2130968893,
            2130968894, 2130968895, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107};

    /**
     * This array has three entries, and its first value, 16842804, is also the first entry of
     * lowerAttrSetP.
     */
    public static final int[] attrSetJ2 = new int[]{16842804, 2130968829, 2130968830};
}
