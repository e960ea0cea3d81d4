/*
 * Loads the review dictionary for a DictionaryContainer: it requests the review constants over the
 * network, parses them into ConstantsReview, and converts each category into an id-to-title map.
 * buildDictionary is public, so already parsed constants can also be converted without a request.
 */
package ru.mibevia.reviews.core.dictionary;

import com.norlavia.android.dictionary.DictionaryContainer;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import ru.mibevia.reviews.core.network.DromParser;
import ru.mibevia.reviews.core.network.DromResponse;
import ru.mibevia.reviews.core.network.method.ReviewsConstantMethod;

public class ReviewDictionaryLoader implements DictionaryContainer.Loader<ReviewDictionary> {

    @Override
    public ReviewDictionary load(DictionaryContainer<ReviewDictionary> dictionaryContainer) throws Exception {
        // The anonymous subclass keeps the generic type DromResponse<ConstantsReview> available at
        // runtime, which Gson needs for nested generics.
        TypeToken<DromResponse<ConstantsReview>> token = new TypeToken<DromResponse<ConstantsReview>>() {
        };
        final ConstantsReview constantsReview = (ConstantsReview) DromParser.parse(new ReviewsConstantMethod(), token.getType());

        return buildDictionary(constantsReview);
    }

    /**
     * Every array in constantsReview must be non-null, since the for-each loops iterate them
     * directly. Duplicate ids keep the last entry. Only drive types also fill driveTypesFull from
     * the full text, and the short text is not used.
     */
    public ReviewDictionary buildDictionary(ConstantsReview constantsReview) {
        ReviewDictionary reviewDictionary = new ReviewDictionary();

        reviewDictionary.wheelTypes = new HashMap<>();
        for (ConstantReviewDescription constantReviewDescription : constantsReview.wheelTypes) {
            reviewDictionary.wheelTypes.put(constantReviewDescription.id, constantReviewDescription.title);
        }

        reviewDictionary.fuelTypes = new HashMap<>();
        for (ConstantReviewDescription constantReviewDescription : constantsReview.fuelTypes) {
            reviewDictionary.fuelTypes.put(constantReviewDescription.id, constantReviewDescription.title);
        }

        reviewDictionary.driveTypes = new HashMap<>();
        reviewDictionary.driveTypesFull = new HashMap<>();
        for (ConstantReviewDescription constantReviewDescription : constantsReview.driveTypes) {
            reviewDictionary.driveTypes.put(constantReviewDescription.id, constantReviewDescription.title);
            reviewDictionary.driveTypesFull.put(constantReviewDescription.id, constantReviewDescription.full);
        }

        reviewDictionary.transmissionTypes = new HashMap<>();
        for (ConstantReviewDescription constantReviewDescription : constantsReview.transmissionTypes) {
            reviewDictionary.transmissionTypes.put(constantReviewDescription.id, constantReviewDescription.title);
        }

        reviewDictionary.frameTypes = new HashMap<>();
        for (ConstantReviewDescription constantReviewDescription : constantsReview.frameTypes) {
            reviewDictionary.frameTypes.put(constantReviewDescription.id, constantReviewDescription.title);
        }

        return reviewDictionary;
    }
}
