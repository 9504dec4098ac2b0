/*
 * Order record holding orderId and subType alongside gSubType and gOrderId; all are required.
 */
package next.smart.aijump.http.bean

data class Order(val orderId: String,
                 val subType: Int,
                 val gSubType: String,
                 val gOrderId: String
)
