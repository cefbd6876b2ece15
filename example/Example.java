/*
 * Prints the dot replacement string, then encodes the command-line field names with
 * ElasticDotHandler. It prints the new names, and then maps the encoded names back in both
 * directions. The last two lookups take only the encoded values from the first map.
 */
import com.pb.spectrum.platform.upgrade.util.ElasticDotHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Encodes the field names given on the command line, then decodes the new names again.
 */
public class Example {

    public static void main (String[] args) {
        System.out.println("replacement string: " + ElasticDotHandler.getDotReplacementString());
        Map<String, String> newFieldNames = ElasticDotHandler.getNewFieldNames(Arrays.asList(args));
        // With no arguments the list is empty, and the tests expect null for empty input, so the
        // program stops here.
        if (newFieldNames == null) {
            System.out.println("no field names given");
            return;
        }
        System.out.println("new field names: " + newFieldNames);
        List<String> encoded = new ArrayList<String>(newFieldNames.values());
        System.out.println("original to encoded: " + ElasticDotHandler.getOldtoNewFieldMap(encoded));
        System.out.println("encoded to original: " + ElasticDotHandler.getNewToOldFieldMap(encoded));
    }
}
