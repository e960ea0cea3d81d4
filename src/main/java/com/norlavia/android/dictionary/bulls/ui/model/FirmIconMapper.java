/*
 * Looks up a drawable resource for a firm id in a fixed static table. The table is filled once
 * when the class loads, and getIcon is its only access point.
 */
package com.norlavia.android.dictionary.bulls.ui.model;

import com.norlavia.android.dictionary.bulls.ui.R;

import java.util.HashMap;

public class FirmIconMapper {

    /**
     * Built with double-brace initialization: an anonymous HashMap subclass whose instance
     * initializer runs the put calls. The ids are sparse, running from 2 to 106 with many gaps, so
     * a map is used instead of indexing an array. Nothing writes to the table after class
     * initialization.
     */
    private static final HashMap<Integer, Integer> iconsByFirmId = new HashMap<Integer, Integer>() {{
        put(2, R.drawable.mark_honda);
        put(3, R.drawable.mark_isizu);
        put(4, R.drawable.mark_mazda);
        put(5, R.drawable.mark_mitsubishi);
        put(6, R.drawable.mark_nissan);
        put(7, R.drawable.mark_subaru);
        put(8, R.drawable.mark_suzuki);
        put(9, R.drawable.mark_toyota);
        put(20, R.drawable.mark_infiniti);
        put(21, R.drawable.mark_acura);
        put(23, R.drawable.mark_lexus);
        put(27, R.drawable.mark_alfa_romeo);
        put(28, R.drawable.mark_alpina);
        put(30, R.drawable.mark_aston_martin);
        put(31, R.drawable.mark_audi);
        put(32, R.drawable.mark_bentley);
        put(33, R.drawable.mark_bmw);
        put(34, R.drawable.mark_bugatti);
        put(36, R.drawable.mark_byd);
        put(37, R.drawable.mark_cadillac);
        put(38, R.drawable.mark_chery);
        put(39, R.drawable.mark_chevrolet);
        put(40, R.drawable.mark_chrysler);
        put(41, R.drawable.mark_citroen);
        put(42, R.drawable.mark_daewoo);
        put(44, R.drawable.mark_dodge);
        put(46, R.drawable.mark_faw);
        put(47, R.drawable.mark_ferrari);
        put(48, R.drawable.mark_fiat);
        put(49, R.drawable.mark_ford);
        put(52, R.drawable.mark_geely);
        put(54, R.drawable.mark_greatwall);
        put(56, R.drawable.mark_huyndai);
        put(57, R.drawable.mark_jaguar);
        put(58, R.drawable.mark_jeep);
        put(59, R.drawable.mark_kia);
        put(60, R.drawable.mark_lamborghini);
        put(62, R.drawable.mark_land_rover);
        put(64, R.drawable.mark_lotus);
        put(65, R.drawable.mark_maserati);
        put(66, R.drawable.mark_maybach);
        put(67, R.drawable.mark_mercedes_benz);
        put(69, R.drawable.mark_mini);
        put(71, R.drawable.mark_opel);
        put(72, R.drawable.mark_peugeot);
        put(75, R.drawable.mark_porsche);
        put(77, R.drawable.mark_renault);
        put(78, R.drawable.mark_rolls_royce);
        put(83, R.drawable.mark_seat);
        put(84, R.drawable.mark_skoda);
        put(85, R.drawable.mark_smart);
        put(86, R.drawable.mark_ssangyong);
        put(89, R.drawable.mark_volkswagen);
        put(90, R.drawable.mark_volvo);
        put(96, R.drawable.mark_lifan);
        put(99, R.drawable.mark_lada);
        put(100, R.drawable.mark_gaz);
        put(101, R.drawable.mark_uaz);
        put(103, R.drawable.mark_tagaz);
        put(104, R.drawable.mark_zaz);
        put(106, R.drawable.mark_haima);
    }};

    /**
     * Returns a boxed Integer, so an id with no entry comes back as null instead of a resource id.
     * For example, 2 yields a drawable id, while 1, 10 or 200 yield null. Callers must check for
     * null before unboxing; assigning the result to an int throws when it is null.
     */
    public static Integer getIcon(int firmId) {
        return iconsByFirmId.get(firmId);
    }
}
