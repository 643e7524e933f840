package app.work.data;

import java.util.List;
import java.util.Set;

/**
 * The WorkTag table: tags of each work spec.
 */
public interface WorkTagDao {
    List<String> getTagsByWorkSpecId(String id);

    void addTags(String workSpecId, Set<String> tags);
}
