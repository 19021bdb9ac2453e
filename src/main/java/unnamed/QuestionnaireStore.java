/*
 * Names a Mapper from T to StoreEntry and adds no members.
 */
package unnamed;

public interface QuestionnaireStore<T> extends Mapper<T, StoreEntry> {
}
