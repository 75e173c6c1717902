/*
 * Reads rating feedback from a JSON file, builds the network from node and edge files, and marks
 * each rated item as labeled with a two-value vector. It then runs GNetMine and prints up to 50
 * ids to label and up to 50 recommended ids as JSON. The read helper returns a file's lines joined
 * into one string, and write saves a string to a file.
 */
import algoritmos.GNetMine
import rede.Rede
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileReader
import java.io.FileWriter
import java.util.HashMap

fun main(args: Array<String>) {
    val feedbackFile = JSONObject(read("feedback.json"))

    val network = Rede("nodes.net", "edges.net")

    network.limparRede()

    // Marca como rotulados os nos que o usuario curtiu ou descurtiu
    var amount = 0
    for (id in feedbackFile.keySet()){

        val item = feedbackFile.get(id) as JSONObject

        // A rating of 1 becomes [1, 0] and -1 becomes [0, 1]; any other integer leaves the item
        // unlabeled and uncounted, and a non-integer rating throws.
        if( (item.get("rating") as Int) == 1 ){
            val like = doubleArrayOf(1.0, 0.0) // Like
            network.setRotulado( item.get("id") as String, item.get("type") as String, like)
            amount += 1
        }
        else if( (item.get("rating") as Int) == -1 ){
            val dislike = doubleArrayOf(0.0, 1.0) // Dislike
            network.setRotulado( item.get("id") as String, item.get("type") as String, dislike)
            amount += 1
        }

    }

    val top = 1000
    val lambda = 0.00005
    val cluster = 0
    val type = "anime"
    val alpha = 0.75

    val pesoRelacoes = HashMap<String, Double>()
    pesoRelacoes["anime_anime"] = 1.0
    pesoRelacoes["anime_genero"] = 1.0
    pesoRelacoes["anime_bag"] = 1.0

    val gn = GNetMine(network, top, lambda, cluster, type, alpha, pesoRelacoes)

    gn.classificar()

    val label = gn.getAnimesRotular_Recomendados()

    println(label)

    // Nesta parte sai o retorno com o id das animes que foram recomendados

    val json = JSONObject()

    var label_limit = 50
    var recommendation_limit = 50

    val feedback = JSONArray()
    val recommended = JSONArray()

    val rotular = label["rotular"]!!

    for (animeId in rotular){
        // The check runs before the decrement, so it passes for 50 down to 1 and at most 50 ids
        // are added.
        if (label_limit-- <= 0) break
        feedback.put(animeId.key)
    }

    val recomendados = label["recomendados"]!!

    // Walks the list from its end, so the last (up to) 50 entries are emitted, last one first.
    for (animeId in recomendados.reversed()){
        if (recommendation_limit-- <= 0) break
        recommended.put(animeId.key)
    }

    // Separates the label dump printed above from the JSON object printed below.
    println("{{[[]]}}")

    json.put("feedback", feedback)
    json.put("recommended", recommended)
    json.put("total_feedback", amount)
    // Reports the full recommendation count, not the capped number of ids sent.
    json.put("total_results", recomendados.size)

    println(json)

}

fun readAnimes(file: String): HashMap<String, JSONObject> {
    val json = JSONArray(read(file))
    val anime = HashMap<String, JSONObject>()

    for (j in 0 until json.length()){
        val obj = json.get(j) as JSONObject
        anime[(obj.get("id") as String)] = obj
    }
    return anime
}

fun test(){
    var endfile = JSONObject()

    var json = JSONArray(read("C:\\Projetos\\Windows\\electron_test\\teste1\\bd.json"))
    val anime = HashMap<String, JSONObject>()

    for (j in 0 until json.length()){
        val obj = json.get(j) as JSONObject
        anime[(obj.get("id") as String)] = obj
    }

    json = JSONArray(read("C:\\Users\\usuario\\Desktop\\animes\\animes.json"))

    for (j in 0 until json.length()){
        val obj = json.get(j) as JSONObject

        val id = obj.get("id") as String

        // Ids missing from the first file map to null, and org.json's put with a null value stores
        // no key.
        endfile.put(id, anime.get(id))
    }

    write(endfile.toString(), "bd.json")
}


/**
 * Lines are joined with no separator, so line breaks are dropped; use closes the reader even if
 * reading throws.
 */
fun read(file: String): String = BufferedReader(FileReader(file)).use { br ->
    var str = br.readLine()
    val sb = StringBuilder()
    while (str != null){
        sb.append(str)
        str = br.readLine()
    }
    sb.toString()
}

fun write(content: String, file: String){
    // FileWriter without the append flag replaces any existing file content.
    val bw = BufferedWriter(FileWriter(file))

    bw.write(content)

    bw.close()
}
