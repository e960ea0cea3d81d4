package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import ru.mibevia.reviews.short_review.car_specs.model.Generation;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;

/**
 * Отдает значения для адаптера выбора поколения в виде массива строк для отображения в спиннере
 */
public interface GenerationDataPresenter {
    /**
     * Returns one display string per spinner position, and the binder's listener indexes this
     * array by that position.
     */
    String[] convertToString(SingleSelectContent<Generation> model);
}
