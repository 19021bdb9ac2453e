package io.healthy.urine.model

/** The test an exam is for; encoded by name, like Exam.State. The app's products are "uti" and "acr". */
enum class Product {
    UTI, ACR
}
