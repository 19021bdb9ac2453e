/*
 * Kotlin one-argument function that turns one rule JSON object into a NextQuestionRule and appends
 * it to the list given at construction. It reads the rule type from "rule" and an optional raw
 * "value". The action comes from "action", or is a skip to "questionKey" when that object is
 * absent. An optional "generateAnswers" array is parsed entry by entry into a fresh list by
 * GeneratedAnswerParser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RuleJsonParser extends Lambda implements Function1 {
    public final List<NextQuestionRule> $rules;

    public RuleJsonParser(List<NextQuestionRule> rules) {
        super(1);
        this.$rules = rules;
    }

    @Override
    public Object invoke(Object obj) {
        try {
            JSONObject ruleJson = (JSONObject) obj;
            Intrinsics.checkNotNullParameter(ruleJson, "ruleJson");
            // getString throws JSONException when "rule" is missing; the catch below rethrows it
            // unchanged.
            String ruleName = ruleJson.getString("rule");
            Intrinsics.checkNotNullExpressionValue(ruleName, "ruleJson.getString(\"rule\")");
            // valueOf throws IllegalArgumentException when the converted name matches no RuleType.
            NextQuestionRule.RuleType ruleType = NextQuestionRule.RuleType.valueOf(QuestionJsonCodec.toEnumName(ruleName));
            // opt returns null when "value" is absent, so the rule may carry null or a value of
            // any JSON type.
            Object value = ruleJson.opt("value");
            NextQuestionRule.Action action;
            if (ruleJson.has("action")) {
                JSONObject actionJson = ruleJson.getJSONObject("action");
                Intrinsics.checkNotNullExpressionValue(actionJson, "ruleJson.getJSONObject(\"action\")");
                String typeName = actionJson.getString("type");
                Intrinsics.checkNotNullExpressionValue(typeName, "actionRuleJson.getString(\"type\")");
                NextQuestionRule.ActionType actionType = NextQuestionRule.ActionType.valueOf(QuestionJsonCodec.toEnumName(typeName));
                String actionValue = QuestionJsonCodec.optStringOrNull(actionJson, "value");
                action = new NextQuestionRule.Action(actionType, actionValue);
            } else {
                // Without an "action" object, the rule skips to the question named by
                // "questionKey".
                action = new NextQuestionRule.Action(NextQuestionRule.ActionType.SKIP_TO_QUESTION, QuestionJsonCodec.optStringOrEmpty(ruleJson, "questionKey"));
            }
            JSONArray answersJson = ruleJson.optJSONArray("generateAnswers");
            // answers stays null, not empty, when "generateAnswers" is absent or not an array.
            ArrayList<NextQuestionRule.GenerateAnswer> answers = null;
            if (answersJson != null) {
                answers = new ArrayList<>();
                QuestionJsonCodec.forEachObject(answersJson, new GeneratedAnswerParser(answers));
            }
            // The rule is added only after all parsing succeeds, so a failure leaves the shared
            // list unchanged.
            this.$rules.add(new NextQuestionRule(ruleType, value, action, answers));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException pass through unwrapped, even though invoke
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
