/*
 * Declares callbacks that report a rename (new name and path) or a deletion for the entry at a
 * given list index.
 */
package zaldato.playvideosalltype.enjoyableapp;

public interface Sax_PlayerUpdateManager {
    void updateForRenameVideo(int indexInList, String newName, String newPath);
    void updateForDeleteVideo(int indexInList);
}
