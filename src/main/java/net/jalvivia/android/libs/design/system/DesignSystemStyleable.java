package net.jalvivia.android.libs.design.system;

/**
 * Attribute arrays, each paired with zero-based index constants. An index is valid only while it
 * is smaller than its array's length, and it stays correct only while the array keeps its order.
 */
public final class DesignSystemStyleable {
  public static final int[] firstStyleable = {
    0x7f04026c, 0x7f040348, 0x7f0403d2
  };

  /**
   * Index constants are plain positions, not attribute IDs. Adding, removing or reordering entries
   * in an array shifts what each position reads.
   */
  public static final int seventhStyleableSecondAttr = 0x00000001;

  public static final int seventhStyleableThirdAttr = 0x00000002;

  public static final int seventhStyleableFourthAttr = 0x00000003;

  public static final int seventhStyleableFifthAttr = 0x00000004;

  public static final int[] secondStyleable = {
    0x7f040061, 0x7f040062, 0x7f040063
  };

  public static final int seventhStyleableSixthAttr = 0x00000005;

  public static final int[] eighthStyleable = {
    0x0101000e, 0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402ff,
    0x7f040300, 0x7f040301
  };

  public static final int eighthStyleableFirstAttr = 0x00000000;

  public static final int eighthStyleableSecondAttr = 0x00000001;

  public static final int eighthStyleableThirdAttr = 0x00000002;

  public static final int[] thirdStyleable = {
    0x7f04016d
  };

  public static final int eighthStyleableFourthAttr = 0x00000003;

  public static final int eighthStyleableFifthAttr = 0x00000004;

  public static final int eighthStyleableSixthAttr = 0x00000005;

  public static final int eighthStyleableSeventhAttr = 0x00000006;

  public static final int[] fourthStyleable = {
    0x01010119, 0x7f0401c2, 0x7f0401c3, 0x7f0401c4, 0x7f0401c5
  };

  public static final int ninthStyleableFirstAttr = 0x00000000;

  public static final int ninthStyleableSecondAttr = 0x00000001;

  public static final int ninthStyleableThirdAttr = 0x00000002;

  public static final int[] fifthStyleable = {
    0x0101014f
  };

  public static final int ninthStyleableFourthAttr = 0x00000003;

  public static final int ninthStyleableFifthAttr = 0x00000004;

  public static final int[] sixthStyleable = {
    0x7f04023a, 0x7f04023b, 0x7f04023c, 0x7f04023d, 0x7f04023e,
    0x7f04023f
  };

  public static final int[] seventhStyleable = {
    0x7f040249, 0x7f04024a, 0x7f04024b, 0x7f04024c, 0x7f04024d,
    0x7f04024e
  };

  /**
   * 0x0000000f is 15, the sixteenth slot counting from zero. tenthStyleable has 30 entries, so
   * slots 0 to 29 exist.
   */
  public static final int tenthStyleableSixteenthAttr = 0x0000000f;

  public static final int[] tenthStyleable = {
    0x010100af, 0x01010140, 0x7f040094, 0x7f0400e7, 0x7f0400e8,
    0x7f040125, 0x7f040126, 0x7f040127, 0x7f040128, 0x7f040129,
    0x7f04012a, 0x7f040310, 0x7f040311, 0x7f040342, 0x7f04034e,
    0x7f04036f, 0x7f040370, 0x7f0403a7, 0x7f040436, 0x7f040438,
    0x7f040439, 0x7f0404ad, 0x7f0404af, 0x7f0404b0, 0x7f0404b1,
    0x7f0404b2, 0x7f0404b3, 0x7f0404b4, 0x7f0404b5, 0x7f0404b6
  };

  public static final int firstStyleableFirstAttr = 0x00000000;

  public static final int firstStyleableSecondAttr = 0x00000001;

  public static final int firstStyleableThirdAttr = 0x00000002;

  public static final int secondStyleableFirstAttr = 0x00000000;

  public static final int secondStyleableSecondAttr = 0x00000001;

  public static final int secondStyleableThirdAttr = 0x00000002;

  public static final int thirdStyleableFirstAttr = 0x00000000;

  public static final int fourthStyleableFirstAttr = 0x00000000;

  public static final int fourthStyleableSecondAttr = 0x00000001;

  public static final int fourthStyleableThirdAttr = 0x00000002;

  public static final int fourthStyleableFourthAttr = 0x00000003;

  public static final int fourthStyleableFifthAttr = 0x00000004;

  public static final int fifthStyleableFirstAttr = 0x00000000;

  public static final int sixthStyleableSecondAttr = 0x00000001;

  public static final int sixthStyleableThirdAttr = 0x00000002;

  public static final int sixthStyleableFourthAttr = 0x00000003;

  public static final int sixthStyleableFifthAttr = 0x00000004;

  public static final int sixthStyleableSixthAttr = 0x00000005;

  public static final int[] ninthStyleable = {
    0x0101000e, 0x7f040302, 0x7f040303, 0x7f040304, 0x7f040305
  };

  public static final int seventhStyleableFirstAttr = 0x00000000;

}
