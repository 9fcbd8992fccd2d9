package composables;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The Compose runtime and UI members that already-lowered code calls and that Compose publishes
 * for its inline functions only (PublishedApi internal): Kotlin sources can't name them, Java can.
 */
public final class ComposeInternals {
    private ComposeInternals() {
    }

    /** Creates the layout node that the UI applier accepts. */
    @SuppressWarnings("rawtypes")
    public static Function0 uiNodeConstructor() {
        return ComposeUiNode.Companion.getConstructor();
    }

    @SuppressWarnings("rawtypes")
    public static Function2 setMeasurePolicy() {
        return ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    @SuppressWarnings("rawtypes")
    public static Function2 setResolvedCompositionLocals() {
        return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    }

    @SuppressWarnings("rawtypes")
    public static Function2 setCompositeKeyHash() {
        return ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    @SuppressWarnings("rawtypes")
    public static Function2 setModifier() {
        return ComposeUiNode.Companion.getSetModifier();
    }

    /** A Column's measure policy, remembered in composer. */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical vertical, Alignment.Horizontal horizontal, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(vertical, horizontal, composer, changed);
    }

    /** A Row's measure policy, remembered in composer. */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontal, Alignment.Vertical vertical, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(horizontal, vertical, composer, changed);
    }

    /** The modifier with its composed parts resolved in composer. */
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** Fails: nodes are emitted through an applier of another kind. */
    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }
}
