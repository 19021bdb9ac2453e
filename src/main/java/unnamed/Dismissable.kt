package unnamed

/** S2: what the questionnaire navigator hands back for a shown question (the question dialogs). */
interface Dismissable
