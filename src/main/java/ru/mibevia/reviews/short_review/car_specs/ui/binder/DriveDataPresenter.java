package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;

/**
 * Отдает значения для адаптера выбора привода в виде массива строк для отображения в спиннере
 */
public interface DriveDataPresenter {
    /**
     * Returns one display string per spinner position, in the model's order.
     */
    String[] convertToString(SingleSelectContent model);
}
