package net.jalvivia.android.call.onboarding;

public final class OnboardingIds {

    public static final int arrowIcon = R.id.arrowIcon;
    public static final int backButton = R.id.backButton;
    public static final int closeButton = R.id.closeButton;
    public static final int confirmationIcon = R.id.confirmationIcon;
    public static final int confirmationImage = R.id.confirmationImage;
    public static final int confirmationLabel = R.id.confirmationLabel;
    public static final int continueButton = R.id.continueButton;
    public static final int descriptionText = R.id.descriptionText;
    public static final int firstListItem = R.id.firstListItem;
    public static final int firstStepRow = R.id.firstStepRow;
    public static final int flipper = R.id.flipper;
    public static final int fourthListItem = R.id.fourthListItem;
    public static final int headerIcon = R.id.headerIcon;
    public static final int headerText = R.id.headerText;
    public static final int illustration = R.id.illustration;
    public static final int labelText = R.id.labelText;
    public static final int listStep = R.id.listStep;
    public static final int nextButton = R.id.nextButton;
    public static final int scrollStep = R.id.scrollStep;
    public static final int secondListItem = R.id.secondListItem;
    public static final int secondStepRow = R.id.secondStepRow;
    public static final int stepButton = R.id.stepButton;
    public static final int stepTitleText = R.id.stepTitleText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int thirdListItem = R.id.thirdListItem;
    public static final int thirdStepRow = R.id.thirdStepRow;
    public static final int titleText = R.id.titleText;

}
