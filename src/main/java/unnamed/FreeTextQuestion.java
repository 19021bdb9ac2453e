/*
 * Models a question that asks for typed text. It carries the common question data (key, title,
 * next-question rules) plus input constraints: style, hint, length bounds, keyboard type and an
 * optional regex. The getters expose the common fields to the Question base, and equals, hashCode
 * and toString treat the class as a value over all sixteen fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import java.util.List;

public final class FreeTextQuestion extends Question {
  public final String key;

  public final String tag;

  public final String icon;

  /**
   * Not final, unlike the identity fields, so it can change after construction; because equals and
   * hashCode include it, changing it while the object is a HashMap key or HashSet element makes
   * the entry unfindable.
   */
  public String title;

  public final String subtitle;

  public final Explanation explanation;

  public final boolean mandatory;

  public final boolean terminating;

  public final NextButton nextButton;

  public final List<NextQuestionRule> nextQuestionRules;

  public FreeTextStyle style;

  public String hint;

  public int minLength;

  public int maxLength;

  public KeyboardType keyboardType;

  /**
   * May be null; equals and hashCode both handle a null regex.
   */
  public Regex regex;

  public FreeTextQuestion(String key, String tag, String icon, String title, String subtitle,
      Explanation explanation, boolean mandatory, boolean terminating, NextButton nextButton,
      List<NextQuestionRule> nextQuestionRules, FreeTextStyle style, String hint, int minLength,
      int maxLength, KeyboardType keyboardType, Regex regex) {
    // The base constructor receives null; the question data is held in this subclass's fields and
    // returned by the overridden getters.
    super(null);
    this.key = key;
    this.tag = tag;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.explanation = explanation;
    this.mandatory = mandatory;
    this.terminating = terminating;
    this.nextButton = nextButton;
    this.nextQuestionRules = nextQuestionRules;
    this.style = style;
    this.hint = hint;
    this.minLength = minLength;
    this.maxLength = maxLength;
    this.keyboardType = keyboardType;
    this.regex = regex;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public String getIcon() {
    return icon;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getSubtitle() {
    return subtitle;
  }

  @Override
  public boolean isTerminating() {
    return terminating;
  }

  @Override
  public List<NextQuestionRule> getNextQuestionRules() {
    return nextQuestionRules;
  }

  @Override
  public String toString() {
    return "FreeText(key=" + key + ", tag=" + tag + ", icon=" + icon +
        ", title=" + title + ", subtitle=" + subtitle + ", explanation=" + explanation +
        ", mandatory=" + mandatory + ", terminating=" + terminating + ", nextButton=" + nextButton +
        ", nextQuestionRules=" + nextQuestionRules + ", style=" + style + ", hint=" + hint +
        ", minLength=" + minLength + ", maxLength=" + maxLength +
        ", keyboardType=" + keyboardType + ", regex=" + regex + ')';
  }

  @Override
  public boolean equals(Object object) {
    // Identity short-circuits first, then instanceof rejects null and other Question types, and
    // the fields are compared in declaration order, returning false at the first difference.
    if (this == object) {
      return true;
    }
    if (!(object instanceof FreeTextQuestion)) {
      return false;
    }

    FreeTextQuestion other = (FreeTextQuestion) object;
    // Intrinsics.areEqual is a null-safe equals, so two null keys compare equal here.
    if (!Intrinsics.areEqual(key, other.key)) {
      return false;
    }
    if (!Intrinsics.areEqual(tag, other.tag)) {
      return false;
    }
    if (!Intrinsics.areEqual(icon, other.icon)) {
      return false;
    }
    if (!Intrinsics.areEqual(title, other.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(subtitle, other.subtitle)) {
      return false;
    }
    if (!Intrinsics.areEqual(explanation, other.explanation)) {
      return false;
    }
    if (mandatory != other.mandatory) {
      return false;
    }
    if (terminating != other.terminating) {
      return false;
    }
    if (!Intrinsics.areEqual(nextButton, other.nextButton)) {
      return false;
    }
    if (!Intrinsics.areEqual(nextQuestionRules, other.nextQuestionRules)) {
      return false;
    }
    // Enum constants are singletons, so comparing by identity is exact.
    if (style != other.style) {
      return false;
    }
    if (!Intrinsics.areEqual(hint, other.hint)) {
      return false;
    }
    if (minLength != other.minLength) {
      return false;
    }
    if (maxLength != other.maxLength) {
      return false;
    }
    if (keyboardType != other.keyboardType) {
      return false;
    }
    if (!Intrinsics.areEqual(regex, other.regex)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier fold in the same field order as equals, so equal objects hash
    // alike. key, tag, icon, title, subtitle, style, hint and keyboardType are dereferenced
    // without a null check, so hashCode throws if any of them is null.
    int result = key.hashCode();
    result = 31 * result + (tag.hashCode());
    result = 31 * result + (icon.hashCode());
    result = 31 * result + (title.hashCode());
    result = 31 * result + (subtitle.hashCode());
    // The nullable fields contribute 0 when null, so a null explanation and a null regex each add
    // nothing beyond the multiply.
    result = 31 * result + (explanation == null ? 0 : explanation.hashCode());
    // Booleans fold in as 1 or 0; for example, mandatory true and terminating false add 1 and then
    // 0.
    result = 31 * result + (mandatory ? 1 : 0);
    result = 31 * result + (terminating ? 1 : 0);
    result = 31 * result + (nextButton == null ? 0 : nextButton.hashCode());
    result = 31 * result + (nextQuestionRules == null ? 0 : nextQuestionRules.hashCode());
    result = 31 * result + (style.hashCode());
    result = 31 * result + (hint.hashCode());
    result = 31 * result + minLength;
    result = 31 * result + maxLength;
    result = 31 * result + (keyboardType.hashCode());
    result = 31 * result + (regex == null ? 0 : regex.hashCode());

    return result;
  }

  /**
   * Whether the answer field takes one line or several.
   */
  public enum FreeTextStyle {
    SINGLE_LINE,
    MULTI_LINE,
  }

  /**
   * Which kind of on-screen keyboard the answer field asks for.
   */
  public enum KeyboardType {
    DEFAULT,
    NUMBERS,
    EMAIL,
  }
}
