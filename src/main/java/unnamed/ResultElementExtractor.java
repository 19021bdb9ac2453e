/*
 * Function of one argument that takes an Item and returns the declaration of its type constructor
 * if that is a ClassInfo, and null otherwise.
 */
package unnamed;

public final class ResultElementExtractor extends Lambda implements ClickCallback {

    // 싱글톤 인스턴스.
    public static final ResultElementExtractor INSTANCE = new ResultElementExtractor();

    @Override
    public Object invoke(Object item)
    {
        Item it = (Item) item;
        ClassifierInfo ie = it.getTypeConstructor().getDeclaration();
        return ie instanceof ClassInfo ? (ClassInfo) ie : (ClassInfo) null;
    }

    public ResultElementExtractor()
    {
        // Passes arity 1 to Lambda, the number of arguments invoke takes.
        super(1);
    }

}
