/*
 * Runs label propagation over every layer of the Rede and then ranks the unlabelled nodes of the
 * target layer. classificar repeatedly rebuilds each node's class vector F from its neighbours' F,
 * weighted per relation and normalised by degree, plus alpha times the node's own label Y. It
 * stops once the total change falls under limiarConvergencia. getAnimesRotular_Recomendados only
 * reads the resulting F vectors, so it is meant to run after classificar.
 */
package algoritmos;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rede.No;
import rede.Rede;

/**
 * GNetMine: propagação de rótulos sobre as relações tipadas, cada uma com seu peso
 */
public class GNetMine extends ClassMassNormalization {
    
    /**
     * Weight of a node's own label. It also enters every node's divisor, so an unlabelled node
     * with no weighted relation keeps F at zero.
     */
    private double alpha;
    
    /**
     * peso de cada relação; uma relação ausente pesa 0
     */
    private HashMap<String, Double> pesoRelacoes;
    
    public GNetMine(Rede rede, int interacoes, double limiarConvergencia, int freqSalvamento, String target, double alpha, HashMap<String, Double> pesoRelacoes){
        super(rede, interacoes, limiarConvergencia, freqSalvamento, target);
        this.alpha = alpha;
        this.pesoRelacoes = pesoRelacoes;
    }
    
    /**
     * propaga os rótulos até convergir ou até o número de iterações
     */
    public void classificar(){
        for(int it = 0; it < interacoes; it++){
            // New vectors are set aside and applied only after the whole pass, so within one
            // iteration every node reads its neighbours' F from the previous iteration, whatever
            // the map order.
            HashMap<No, double[]> novos = new HashMap<>();
            double mudanca = 0;
            for(Map<String, No> camada: rede.camadas.values()){
                for(No u: camada.values()){
                    double[] f = rede.criarVetorClasse();
                    // The divisor starts at alpha and adds the weight of every relation the node
                    // has; a relation missing from pesoRelacoes adds 0.
                    double soma = alpha;
                    for(Map.Entry<String, HashMap<No, Double>> relacao: u.arestas.entrySet()){
                        String r = relacao.getKey();
                        double l = pesoRelacoes.getOrDefault(r, 0.0);
                        soma += l;
                        for(Map.Entry<No, Double> aresta: relacao.getValue().entrySet()){
                            No v = aresta.getKey();
                            // An edge's weight is scaled by the square root of both ends' degree
                            // in that relation, so neighbours with many edges count for less.
                            double s = l * aresta.getValue() / Math.sqrt(u.graus.get(r) * v.graus.get(r));
                            for(int i = 0; i < f.length; i++){
                                f[i] += s * v.F[i];
                            }
                        }
                    }
                    for(int i = 0; i < f.length; i++){
                        if(u.Y != null){
                            f[i] += alpha * u.Y[i];
                        }
                        // Example with alpha 0.75: c is linked only to labelled a (F=(1,0)) by one
                        // anime_anime edge of weight 1, so f=(1,0), the divisor is 1.75 and the
                        // new F is (0.571,0). Labelled nodes are recomputed too, so a becomes
                        // (0.75,0)/1.75=(0.429,0) while c is still zero.
                        f[i] /= soma;
                        // The change is summed over every class of every node, so the same
                        // threshold is harder to reach on a larger network.
                        mudanca += Math.abs(f[i] - u.F[i]);
                    }
                    novos.put(u, f);
                }
            }
            for(Map.Entry<No, double[]> novo: novos.entrySet()){
                novo.getKey().F = novo.getValue();
            }
            // The check runs after the new vectors are applied, so the last pass's result is kept
            // either way.
            if(mudanca < limiarConvergencia){
                break;
            }
        }
    }
    
    /**
     * @return 
     *  "rotular": nós sem rótulo por |F[0] - F[1]| crescente;
     *  "recomendados": nós sem rótulo da classe 0 por F[0] crescente
     */
    public HashMap<String, ArrayList<Map.Entry<String, Double>>> getAnimesRotular_Recomendados(){
        ArrayList<Map.Entry<String, Double>> rotular = new ArrayList<>();
        ArrayList<Map.Entry<String, Double>> recomendados = new ArrayList<>();
        // target must name an existing layer; otherwise get returns null and this call throws.
        for(No no: rede.camadas.get(target).values()){
            if(no.Y != null){
                continue;
            }
            // The gap between the two classes; after the ascending sort, the least certain nodes
            // come first.
            rotular.add(new AbstractMap.SimpleEntry<>(no.id, Math.abs(no.F[0] - no.F[1])));
            if(argMaxClass(no.F) == 0){
                recomendados.add(new AbstractMap.SimpleEntry<>(no.id, no.F[0]));
            }
        }
        rotular.sort(Map.Entry.comparingByValue());
        // Both lists sort ascending by value, so recomendados starts with the smallest F[0].
        recomendados.sort(Map.Entry.comparingByValue());
        HashMap<String, ArrayList<Map.Entry<String, Double>>> resultado = new HashMap<>();
        resultado.put("rotular", rotular);
        resultado.put("recomendados", recomendados);
        return resultado;
    }
}
