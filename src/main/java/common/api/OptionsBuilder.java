/*
 * Builds an ApiOptions holding this builder's apiKey field.
 */
package common.api;

public class OptionsBuilder  {
    private String apiKey;

    OptionsBuilder(ExifLoader exifLoader) {
    }

    public ApiOptions build() {
        return new ApiOptions(apiKey, (SectionHeaderFactory)null);
    }
}
