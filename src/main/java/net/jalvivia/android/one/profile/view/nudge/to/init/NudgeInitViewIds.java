/*
 * Collects the nudge-to-init layer's view ids as int constants copied from R.id, covering the
 * avatar, name and subtitle, the form's edit text and two buttons.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init;

public final class NudgeInitViewIds {
    /**
     * These ids have no prefix, and Android gives one value per id name, so image or toolbar here
     * equals any same-named id in other layouts.
     */
    public static final int avatarLayout = R.id.avatarLayout;
    public static final int image = R.id.image;
    public static final int avatarImage = R.id.avatarImage;
    public static final int nameText = R.id.nameText;
    public static final int includedForm = R.id.includedForm;
    public static final int includedActions = R.id.includedActions;
    public static final int subtitleText = R.id.subtitleText;
    public static final int toolbar = R.id.toolbar;
    public static final int flipper = R.id.flipper;
    public static final int primaryButton = R.id.primaryButton;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int editText = R.id.editText;
    public static final int textInputLayout = R.id.textInputLayout;
}
