package com.pb.spectrum.platform.upgrade.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Utility for handling field names with '.'(dot) in the name to be handled by elatic search database.
 * 
 * In elastic search '.' in the field names cause problem for searches. Hence, all the '.' in the original field names will be
 * replaced by a replacement string.
 * 
 * If the dot existing fields are not encoded yet, this class also provides a
 * method which provides a new field names lists for encoding the names and columns;
 * 
 * 
 */
public class ElasticDotHandler {

    public static final String DOT_STRING = ".";
    public static final String DOT_RELACEMENT = "_be9d0af8d7b347b78dd94187d8bd975f_";


    /**
     * @return - Returns string which is used as the replacement for '.'(dot) to make the field name elastic search compatiable.
     */
    public static String getDotReplacementString () {
        return DOT_RELACEMENT;
    }


    /**
     * 
     * Given a list of field names(data sources), this method returns a map of original field names to the new field names(data
     * sources) for those fields whose part before a '.' is itself one of the given fields. This can be used to encode existing
     * field names.
     * 
     * @param dotExistingFields
     * @return the old to newFieldNames, or null if the list is null or empty
     */
    public static Map<String, String> getNewFieldNames (List<String> dotExistingFields) {
        // Empty input gives null, not an empty map, so callers must check for null.
        if (dotExistingFields == null || dotExistingFields.size() == 0) {
            return null;
        }

        Map<String, String> newFieldNameMap = new HashMap<String, String>();

        for (String field : dotExistingFields) {
            if (field.contains(DOT_STRING)) {
                int index = field.indexOf(DOT_STRING);
                while (index >= 0) {
                    String subString = field.substring(0, index);
                    // Each dotted prefix is tested: for "a.b.c", both "a"
                    // and "a.b" are checked.
                    if (dotExistingFields.contains(subString)) {
                        String newName = findNewName(field, dotExistingFields);
                        // Several matching prefixes give the same computed name, so overwriting
                        // the entry is harmless.
                        newFieldNameMap.put(field, newName);
                    }
                    index = field.indexOf(DOT_STRING, index + 1);
                }

            }

        }

        return newFieldNameMap;

    }


    /**
     * @param encodedElasticFields
     * @return Map of original field names (replacement string turned back into '.') to encoded field names.
     */
    public static Map<String, String> getOldtoNewFieldMap (List<String> encodedElasticFields) {
        if (encodedElasticFields == null || encodedElasticFields.size() == 0) {
            return null;
        }

        Map<String, String> newFieldNameMap = new HashMap<String, String>();

        for (String field : encodedElasticFields) {
            if (field.contains(DOT_RELACEMENT)) {
                // The replacement holds only letters, digits and underscores, so as a regex it
                // matches itself literally. A doubled replacement from findNewName decodes to
                // "..".
                String originalField = field.replaceAll(DOT_RELACEMENT, DOT_STRING);
                newFieldNameMap.put(originalField, field);
            }

        }

        return newFieldNameMap;
    }


    /**
     * @param encodedElasticFields
     * @return Map of encoded field names to original field name (original does not contain replacement string.).
     */
    public static Map<String, String> getNewToOldFieldMap (List<String> encodedElasticFields) {
        if (encodedElasticFields == null || encodedElasticFields.size() == 0) {
            return null;
        }

        Map<String, String> newFieldNameMap = new HashMap<String, String>();

        for (String field : encodedElasticFields) {
            if (field.contains(DOT_RELACEMENT)) {
                String originalField = field.replaceAll(DOT_RELACEMENT, DOT_STRING);
                newFieldNameMap.put(field, originalField);

            }

        }

        return newFieldNameMap;
    }


    /**
     * Replaces every '.' in the name with the replacement string; while the result clashes with an existing field,
     * the replacement string is inserted once more before its first occurrence.
     */
    private static String findNewName (String name, List<String> fields) {
        // replaceAll takes a regex, so the dot is escaped; a bare "." would match every character
        // and replace the whole name.
        StringBuilder newName = new StringBuilder(name.replaceAll("\\.", DOT_RELACEMENT));
        while (fields.contains(newName.toString())) {
            int insertIndex = newName.indexOf(DOT_RELACEMENT);
            // Requires that the name contain a dot; otherwise indexOf returns -1 and insert
            // throws. Each pass lengthens the name, so the loop ends once it is unique within the
            // list.
            newName.insert(insertIndex, DOT_RELACEMENT);
        }

        return newName.toString();

    }

}
