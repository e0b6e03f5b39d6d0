// Stand-in for OneTrust's start parameters.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    public final String countryCode;
    public final String createProfile;
    public final String bannerHeightRatio;

    OTSdkParams(SdkParamsBuilder builder) {
        countryCode = builder.countryCode;
        createProfile = builder.createProfile;
        bannerHeightRatio = builder.bannerHeightRatio;
    }

    public static class SdkParamsBuilder {
        String countryCode;
        String createProfile;
        String bannerHeightRatio;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public SdkParamsBuilder shouldCreateProfile(String createProfile) {
            this.createProfile = createProfile;
            return this;
        }

        public SdkParamsBuilder setOtBannerHeightRatio(String ratio) {
            this.bannerHeightRatio = ratio;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(this);
        }
    }
}
