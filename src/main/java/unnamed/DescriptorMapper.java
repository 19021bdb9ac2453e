package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Declares type-system queries over model kinds: type constructors, arguments and parameters,
 * nullability, flexible and captured types. Values pass from one model kind to another through
 * these methods. A general TypeModel is narrowed with the as… converters. Its constructor,
 * arguments and bounds are then read from the narrowed value. Results that are again models go
 * back into the same methods. Index-based accessors are paired with count methods for the same
 * receiver kind.
 */
public interface DescriptorMapper extends TypeSystemBase {
    TypeArgumentModel asTypeArgument(TypeModel type);

    TypeArgumentModel projectionOf(CapturedConstructorModel constructor);

    boolean isStubType(SimpleTypeModel type);

    /**
     * Indexed against parametersCount for the same TypeConstructorModel.
     */
    TypeParameterModel parameterAt(TypeConstructorModel constructor, int index);

    boolean isDenotable(TypeConstructorModel constructor);

    boolean isEqualConstructor(TypeConstructorModel first, TypeConstructorModel second);

    VarianceKind parameterVariance(TypeParameterModel parameter);

    boolean isStubTypeForInference(SimpleTypeModel type);

    /**
     * argumentAt and argumentOfType pair with argumentsCount, and argumentFromList pairs with
     * argumentListSize on the list from argumentListOf.
     */
    TypeArgumentModel argumentAt(SimpleTypeModel type, int index);

    /**
     * Yields the FlexibleTypeModel that lowerBound, upperBound and asDynamicType accept.
     */
    FlexibleTypeModel asFlexibleType(TypeModel type);

    SimpleTypeModel asSimpleType(TypeModel type);

    TypeModel lowerTypeOf(CapturedTypeModel type);

    TypeConstructorModel constructorOf(TypeModel type);

    Collection<TypeModel> supertypesOf(TypeConstructorModel constructor);

    boolean isIntersection(TypeConstructorModel constructor);

    Collection<TypeModel> possibleIntegerTypes(SimpleTypeModel type);

    CaptureMode captureModeOf(CapturedTypeModel type);

    boolean isErrorType(TypeModel type);

    boolean isNullableType(TypeModel type);

    boolean isClassConstructor(TypeConstructorModel constructor);

    boolean isPrimitiveType(SimpleTypeModel type);

    /**
     * Reverses asNotNullType: a NotNullTypeModel made from a SimpleTypeModel maps back to a
     * SimpleTypeModel here.
     */
    SimpleTypeModel originalOf(NotNullTypeModel type);

    boolean isFlexibleType(TypeModel type);

    boolean isIntegerLiteralConstructor(TypeConstructorModel constructor);

    boolean isProjectionNotNull(CapturedTypeModel type);

    TypeConstructorModel simpleConstructorOf(SimpleTypeModel type);

    boolean isNothingConstructor(TypeConstructorModel constructor);

    SimpleTypeModel lowerBound(FlexibleTypeModel type);

    TypeArgumentModel argumentFromList(ArgumentListModel list, int index);

    /**
     * Accepts any TypeModel, unlike lowerBound, which needs an already narrowed FlexibleTypeModel;
     * upperBoundIfFlexible mirrors this.
     */
    SimpleTypeModel lowerBoundIfFlexible(TypeModel type);

    TypeModel withNullability(TypeModel type, boolean nullable);

    /**
     * Same operation as withNullability, but keeps the SimpleTypeModel kind so the result can feed
     * simple-type queries directly.
     */
    SimpleTypeModel withSimpleNullability(SimpleTypeModel type, boolean nullable);

    boolean isAnyConstructor(TypeConstructorModel constructor);

    SimpleTypeModel upperBound(FlexibleTypeModel type);

    TypeParameterModel originalParameter(VariableConstructorModel constructor);

    TypeModel makeNotNull(TypeModel type);

    TypeArgumentModel argumentOfType(TypeModel type, int index);

    boolean hasRecursiveBounds(TypeParameterModel parameter, TypeConstructorModel constructor);

    /**
     * Combines a list of types into one TypeModel.
     */
    TypeModel intersectTypes(List<? extends TypeModel> types);

    boolean isMarkedNullable(SimpleTypeModel type);

    boolean isDynamicType(TypeModel type);

    int parametersCount(TypeConstructorModel constructor);

    /**
     * Takes the same CaptureMode kind that captureModeOf reports for a CapturedTypeModel.
     */
    SimpleTypeModel captureFromArguments(SimpleTypeModel type, CaptureMode mode);

    boolean isDefinitelyNotNullType(TypeModel type);

    int argumentsCount(TypeModel type);

    /**
     * Returns SimpleTypeModel supertypes of the given type for one target constructor, as a list,
     * so several may come back.
     */
    List<SimpleTypeModel> correspondingSupertypes(SimpleTypeModel type, TypeConstructorModel constructor);

    SimpleTypeModel upperBoundIfFlexible(TypeModel type);

    DynamicTypeModel asDynamicType(FlexibleTypeModel type);

    NotNullTypeModel asNotNullType(SimpleTypeModel type);

    CapturedTypeModel asCapturedType(SimpleTypeModel type);

    boolean isUninferredParameter(TypeModel type);

    boolean isSingleClassifierType(SimpleTypeModel type);

    boolean isStarProjection(TypeArgumentModel argument);

    int argumentListSize(ArgumentListModel list);

    VarianceKind argumentVariance(TypeArgumentModel argument);

    ArgumentListModel argumentListOf(SimpleTypeModel type);

    boolean hasFlexibleNullability(TypeModel type);

    TypeModel argumentType(TypeArgumentModel argument);

    boolean isFinalClassConstructor(TypeConstructorModel constructor);

    /**
     * Feeds projectionOf, which turns a captured constructor back into a TypeArgumentModel.
     */
    CapturedConstructorModel capturedConstructorOf(CapturedTypeModel type);
}
