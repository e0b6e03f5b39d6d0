/*
 * Groups int arrays with index constants that select positions in them; a shared prefix links an
 * array to its indexes, as SwitchText_checked to SwitchText or bannerViewTitle to bannerView.
 * Declaration order is mixed, so an index may come before or after its array, but each one is a
 * zero-based position within that array's length. Since the indexes are positions, inserting or
 * reordering array entries shifts every later index.
 */
package net.jalvivia.android.libs.design.system;

public final class DesignSystemStyleable {
  public static final int[] bannerView = {
    0x7f01026c, 0x7f010348, 0x7f0103d2
  };

  /**
   * IllustrationLayer has six entries, so its indexes run from showClose at 0, declared at the end
   * of the class, to positiveLabel at 5.
   */
  public static final int IllustrationLayer_caption = 0x00000001;

  public static final int IllustrationLayer_description = 0x00000002;

  public static final int IllustrationLayer_img = 0x00000003;

  public static final int IllustrationLayer_negativeLabel = 0x00000004;

  public static final int[] AdaptableLayoutManager = {
    0x7f010061, 0x7f010062, 0x7f010063
  };

  public static final int IllustrationLayer_positiveLabel = 0x00000005;

  /**
   * Seven entries, indexed from ListItem_enabled at 0 to ListItem_title at 6; the index constants
   * sit on both sides of the centeredToolbar array.
   */
  public static final int[] ListItem = {
    0x0101000e, 0x7f0102fb, 0x7f0102fc, 0x7f0102fd, 0x7f0102ff,
    0x7f010300, 0x7f010301
  };

  public static final int ListItem_enabled = 0x00000000;

  public static final int ListItem_caption = 0x00000001;

  public static final int ListItem_captionVisible = 0x00000002;

  /**
   * One entry, read through centeredToolbarTitle at 0.
   */
  public static final int[] centeredToolbar = {
    0x7f01016d
  };

  public static final int ListItem_highlightTitle = 0x00000003;

  public static final int ListItem_iconEnd = 0x00000004;

  public static final int ListItem_image = 0x00000005;

  public static final int ListItem_title = 0x00000006;

  /**
   * Five entries, matched by emptyViewIcon at 0 through emptyViewTitle at 4.
   */
  public static final int[] emptyView = {
    0x01010119, 0x7f0101c2, 0x7f0101c3, 0x7f0101c4, 0x7f0101c5
  };

  /**
   * SwitchText indexes 0 to 4 cover all five entries of the SwitchText array declared near the end
   * of the class.
   */
  public static final int SwitchText_enabled = 0x00000000;

  public static final int SwitchText_checked = 0x00000001;

  public static final int SwitchText_displaySubtitle = 0x00000002;

  /**
   * One entry, selected by errorViewLabel at 0.
   */
  public static final int[] errorView = {
    0x0101014f
  };

  public static final int SwitchText_subtitleText = 0x00000003;

  public static final int SwitchText_titleText = 0x00000004;

  /**
   * Six entries; its named indexes, IconLayer_caption through IconLayer_positiveLabel, select
   * positions 1 to 5.
   */
  public static final int[] IconLayer = {
    0x7f01023a, 0x7f01023b, 0x7f01023c, 0x7f01023d, 0x7f01023e,
    0x7f01023f
  };

  public static final int[] IllustrationLayer = {
    0x7f010249, 0x7f01024a, 0x7f01024b, 0x7f01024c, 0x7f01024d,
    0x7f01024e
  };

  /**
   * 0x0000000f is 15, the sixteenth slot counting from zero. toolbar has 30 entries, so
   * slots 0 to 29 exist.
   */
  public static final int toolbarNavigationContentDescription = 0x0000000f;

  public static final int[] toolbar = {
    0x010100af, 0x01010140, 0x7f010094, 0x7f0100e7, 0x7f0100e8,
    0x7f010125, 0x7f010126, 0x7f010127, 0x7f010128, 0x7f010129,
    0x7f01012a, 0x7f010310, 0x7f010311, 0x7f010342, 0x7f01034e,
    0x7f01036f, 0x7f010370, 0x7f0103a7, 0x7f010436, 0x7f010438,
    0x7f010439, 0x7f0104ad, 0x7f0104af, 0x7f0104b0, 0x7f0104b1,
    0x7f0104b2, 0x7f0104b3, 0x7f0104b4, 0x7f0104b5, 0x7f0104b6
  };

  /**
   * Indexes 0 to 2 cover the three entries of bannerView.
   */
  public static final int bannerViewIcon = 0x00000000;

  public static final int bannerViewSubtitle = 0x00000001;

  public static final int bannerViewTitle = 0x00000002;

  /**
   * Indexes 0 to 2 select the three entries of the AdaptableLayoutManager array.
   */
  public static final int AdaptableLayoutManager_aspectRatio = 0x00000000;

  public static final int AdaptableLayoutManager_maxSize = 0x00000001;

  public static final int AdaptableLayoutManager_spacing = 0x00000002;

  public static final int centeredToolbarTitle = 0x00000000;

  public static final int emptyViewIcon = 0x00000000;

  public static final int emptyViewCta = 0x00000001;

  public static final int emptyViewDescription = 0x00000002;

  public static final int emptyViewDescriptionVisible = 0x00000003;

  public static final int emptyViewTitle = 0x00000004;

  public static final int errorViewLabel = 0x00000000;

  public static final int IconLayer_caption = 0x00000001;

  public static final int IconLayer_description = 0x00000002;

  public static final int IconLayer_imageSrc = 0x00000003;

  public static final int IconLayer_negativeLabel = 0x00000004;

  public static final int IconLayer_positiveLabel = 0x00000005;

  public static final int[] SwitchText = {
    0x0101000e, 0x7f010302, 0x7f010303, 0x7f010304, 0x7f010305
  };

  public static final int IllustrationLayer_showClose = 0x00000000;

}
