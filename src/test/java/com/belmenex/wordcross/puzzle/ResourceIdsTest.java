/*
 * Checks the generated resource id classes through reflection. App ids must have top byte 0x7f,
 * one type byte per resource type and no repeats. Each listed library R class must hold exactly
 * the app's fields and values, and every AdsAttrs index must select its own attr id. inner and
 * value load nested classes such as R$string by name, and table flattens an R class into one
 * sorted map so that two classes compare with a single equals.
 */
package com.belmenex.wordcross.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.junit.Test;

public class ResourceIdsTest {

    /**
     * Each entry needs a loadable pkg.R class, or Class.forName throws and the test fails.
     */
    private static final String[] LIBRARY_PACKAGES = {
        "com.google.android.gms.admob",
        "com.google.android.gms.admob.impl.license",
        "com.google.android.gms.admob.license",
        "com.google.android.gms.common.license",
        "com.google.android.gms.gass",
        "com.google.android.gms.gass.license",
        "com.unity3d.ads",
        "com.zenbevio.purchasing",
        "com.zenbevio.purchasing.googleplay",
    };

    /**
     * Each listed type must declare at least one field, since its first field sets the expected
     * type byte.
     */
    private static final String[] ID_TYPES = {"attr", "drawable", "integer", "string", "style"};

    private static final String[] ADS_ATTRS = {"adSize", "adSizes", "adUnitId"};

    /**
     * At runtime a nested class is named Outer$Inner, so R.string loads as "...R$string".
     */
    private static Class<?> inner(Class<?> r, String type) throws ClassNotFoundException {
        return Class.forName(r.getName() + "$" + type);
    }

    private static int value(Class<?> r, String type, String name) throws Exception {
        return inner(r, type).getField(name).getInt(null);
    }

    /** Every field of every inner class of r, as "type.name" to its value (int arrays as text). */
    private static Map<String, Object> table(Class<?> r) throws IllegalAccessException {
        // int arrays become text because arrays compare by identity, so Map.equals compares their
        // contents instead.
        Map<String, Object> table = new TreeMap<>();
        for (Class<?> type : r.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                Object value = field.get(null);
                table.put(type.getSimpleName() + "." + field.getName(),
                        value instanceof int[] ? Arrays.toString((int[]) value) : value);
            }
        }
        return table;
    }

    @Test
    public void appIdsCarryPackageAndTypeBytesAndAreUnique() throws Exception {
        Set<Integer> seen = new HashSet<>();
        Map<Integer, String> typeOfByte = new HashMap<>();
        for (String type : ID_TYPES) {
            Field[] fields = inner(R.class, type).getDeclaredFields();
            assertTrue(type + " has ids", fields.length > 0);
            // The type byte is bits 16 to 23: 0x7f030001 >>> 16 is 0x7f03, and & 0xff gives 0x03.
            int typeByte = (fields[0].getInt(null) >>> 16) & 0xff;
            // put returns the byte's previous owner, so null proves no earlier type used it.
            assertEquals(type + " type byte taken by " + typeOfByte.get(typeByte),
                    null, typeOfByte.put(typeByte, type));
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type + "." + field.getName();
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                assertEquals(name + " type byte", typeByte, (id >>> 16) & 0xff);
                // seen spans all types, so add returns false on any repeated id.
                assertTrue(name + " repeats an id", seen.add(id));
            }
        }
    }

    @Test
    public void libraryTablesMatchTheApp() throws Exception {
        Map<String, Object> app = table(R.class);
        for (String pkg : LIBRARY_PACKAGES) {
            // Fails, naming the package, if a library has a missing, extra or differently valued
            // field.
            assertEquals(pkg, app, table(Class.forName(pkg + ".R")));
        }
    }

    @Test
    public void adsAttrsIndexesPickTheirAttr() throws Exception {
        Set<String> all = new HashSet<>();
        all.add(R.class.getPackage().getName());
        Collections.addAll(all, LIBRARY_PACKAGES);
        // The set holds the app package and every library package, so each R class is checked
        // once.
        for (String pkg : all) {
            Class<?> r = Class.forName(pkg + ".R");
            int[] array = (int[]) inner(r, "styleable").getField("AdsAttrs").get(null);
            assertEquals(pkg, ADS_ATTRS.length, array.length);
            for (String attr : ADS_ATTRS) {
                // The element at the index constant must equal that attr's own id.
                assertEquals(pkg + " AdsAttrs_" + attr, value(r, "attr", attr),
                        array[value(r, "styleable", "AdsAttrs_" + attr)]);
            }
        }
    }
}
