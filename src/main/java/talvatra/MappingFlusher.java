/*
 * A debounced task that writes the maps I18n collects in development mode out to their files.
 * flush handles the unknown, unmapped and problem maps in turn, each under the same lock that
 * translateForWindow uses to update it. An error on one file is logged and the remaining files are
 * still written.
 */
package talvatra;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.miratra.fs.io.PathUtils;

class MappingFlusher extends DebouncedTask{
    MappingFlusher(long delay, boolean recurring) {
        super(delay, recurring);
    }

    @Override
    protected void flush(){
        synchronized(I18n.unknownTexts){
            // The unknown and mapping files are written when there are unknown texts, or at any
            // time while DebugMode is off.
            if (I18n.unknownTexts.size() > 0 || !DebugMode.isEnabled()) {
                try {
                    MappingFile.saveTexts(I18n.unknownFile, I18n.unknownTexts, null);
                } catch (IOException err) {
                    I18n.log().error(err.getMessage(), err);
                }

                try {
                    Map mapping = new HashMap(I18n.unknownTexts);
                    // mappedTexts goes in last, so a master text replaces an unknown one that has
                    // the same key.
                    mapping.putAll(I18n.mappedTexts);
                    MappingFile.saveTexts(I18n.mappingFile, mapping, null);
                } catch (IOException err) {
                    I18n.log().error(err.getMessage(), err);
                }
            }
        }

        synchronized(I18n.unmappedTexts){
            // An empty map leaves the existing unmapped file untouched.
            if (I18n.unmappedTexts.size() > 0) {
                try {
                    MappingFile.saveTexts(I18n.unmappedFile, I18n.unmappedTexts, null);
                } catch (IOException err) {
                    I18n.log().error(err.getMessage(), err);
                }
            }
        }

        synchronized(I18n.problems){
            if (I18n.problems.size() > 0) {
                // Writes one line per problem, as "key: description", and logs any failure,
                // including a failure to open the file.
                try (
                    PrintWriter writer = new PrintWriter(PathUtils.newUtf8BufferedWriter(I18n.problemsFile));
                ) {
                    for (String key : (List<String>) ListUtils.toList(I18n.problems.keySet())) {
                        writer.println(key + ": " + (String)I18n.problems.get(key));
                    }
                } catch (Exception err) {
                    I18n.log().error(err.getMessage(), err);
                }
            }
        }
    }
}
