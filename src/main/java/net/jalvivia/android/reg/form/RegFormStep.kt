/*
 * Eight registration steps, each tagged with a stepCode from step1 through step8.
 */
package net.jalvivia.android.reg.form

enum class RegFormStep(val stepCode: String) {
    KVK(stepCode = "step1"),
    DOB(stepCode = "step2"),
    CITY(stepCode = "step3"),
    NAME(stepCode = "step4"),
    EMAIL(stepCode = "step5"),
    PASSWORD(stepCode = "step6"),
    OPTIN(stepCode = "step7"),
    CGU(stepCode = "step8");
}
