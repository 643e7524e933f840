package d3;

import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetail;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetailB;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcColor;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcSaved;

import java.util.List;

/**
 * DAO of save.db: type A remotes (my_remote, one row per button), type B remotes (my_remote_db2)
 * and the colour list (my_color).
 */
public interface AcSaveDAO {
    List<AcSaved> getSavedListA();

    List<AcSaved> getSavedListB();

    List<ACDetail> getRemoteA(String name);

    void insertRemoteA(ACDetail remote);

    void insertRemoteB(ACDetailB remote);

    void updateRemoteA(String oldName, String newName, String date, String icon);

    void updateRemoteB(String oldName, String newName, String date, String icon);

    void deleteByNameA(String name);

    void deleteByNameB(String name);

    ACDetailB findByName(String name);

    void deleteAc(String name);

    void deleteAcRecords(String name);

    void insertColor(AcColor color);
}
